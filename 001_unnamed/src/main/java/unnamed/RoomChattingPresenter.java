package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.kit.chat.SelectTribeMemberActivity;
import com.alibaba.mobileim.kit.chat.view.IListView;
import com.alibaba.mobileim.kit.chat.view.INormalChattingDetailView;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;

import java.util.List;

/**
 * 负责普通聊天窗口的UI逻辑
 */
public class RoomChattingPresenter extends BaseChatPresenter {

    /**
     * Shared log tag, also used by this presenter's listener and runnable classes.
     */
    static final String logTag = RoomChattingPresenter.class.getSimpleName();

    INormalChattingDetailView detailView;// 普通聊天窗口UI接口

    /**
     * Set while the title shows the peer's typing state; cleared when the title is restored.
     */
    boolean titleOverride = false;
    boolean textPreparing;// 是否已发送文字输入状态

    boolean audioPreparing;// 是否已发送语音输入状态

    /**
     * Cleared on every transition but never set in this class.
     */
    private boolean pendingPrepare;

    private boolean showGoodsBuyButton = true;

    public RoomChattingPresenter(Activity activity, Bundle extras,
                                 View anchor, INormalChattingDetailView detailView) {
        super(activity, extras, anchor, detailView);
        this.detailView = detailView;
    }

    /**
     * The listeners and tasks are built during field initialization, after the super constructor
     * has run, so super must not call anything that uses them.
     */
    private IYWConversationListener conversationListener = new UnreadCountListener(this);

    private IYWMessageListener messageListener2 = new InputStatusListener(this);

    private Runnable clearTextTask = new ClearTextPreparingRunnable(this);

    private Runnable clearAudioTask = new ClearAudioPreparingRunnable(this);

    @Override
    public void onResume() {
        super.onResume();
        // The title is rebuilt on every resume because names may have changed while paused.
        setRoomChattingTitle();
    }

    @Override
    public boolean initView() {
        if (!super.initView()) {
            return false;
        }

        detailView.cancelAnimation();

        setRoomChattingTitle();
        return true;
    }

    @Override
    public List<YWMessage> loadInfo(IListView listview) {

        if (conversation != null) {
            conversation.getMessageLoader().addMessageListener(messageListener2);
        }

        int unreadCount = 0;
        if (conversationManager != null) {
            conversationManager.addConversationListener(conversationListener);
            // Unread count from other conversations only. This throws if the conversation is null
            // while the manager is set.
            unreadCount = conversationManager.getAllUnreadCount() - conversation.getUnreadCount();
        }
        detailView.setUnReadCount(unreadCount);
        return super.loadInfo(listview);
    }

    public List<YWMessage> loadContextForMsg(YWMessage currentMsg,
                                             int preCount, int nextCount, IWxCallback callback) {
        // Throws if the conversation is null.
        return conversation.getMessageLoader().loadMsgContext(currentMsg, preCount, nextCount,
                callback);
    }

    /**
     * 在ui主线程中设置对方输入状态
     */
    final void postInputStatus(final int state, String conversationId) {
        handler.post(new InputStatusTitleRunnable(this, state));
    }

    /**
     * Despite its name, this only restores the normal title on the handler thread.
     */
    final void sendTradeFocusMessageIfNeeded() {
        // 恢复聊天标题栏
        if (handler != null) {
            handler.post(new ResetTitleRunnable(this));
        }
    }

    /**
     * 设置聊天标题栏
     */
    public void setRoomChattingTitle() {

            detailView.setConversationName(getShowName());

    }

    /**
     * Returns the title: the group name for groups, and for single chats the profile name, then
     * the IM contact name, then the user id. The feedback account can override it.
     */
    public String getShowName() {
        String desc;
        if (conversation == null) {
            return "";
        } else {
            if (conversation.getConversationType() == YWConversationType.Tribe) {// 如果是群组聊天
                cachedTitle = ((TribeConversationBody) conversation
                        .getConversationBody()).getTribe().getTribeName();
            } else if (conversation.getConversationType() == YWConversationType.HJTribe) {// 如果是自建群聊天，那么也取群名称做标题
                YWTribe tribe = ((TribeConversationBody) conversation
                        .getConversationBody()).getTribe();
                if (tribe != null) {
                    cachedTitle = tribe.getTribeName();
                }
            } else {// 单聊
                String userId = ((ContactBodyBase)conversation
                        .getConversationBody()).getContact().getUserId();
                String appKey = ((ContactBodyBase)conversation.getConversationBody())
                        .getContact().getAppKey();
                cachedTitle = userId;
                IYWContact contact = AppUtil.getContactProfileInfo(userId, appKey);
                if (contact != null && !TextUtils.isEmpty(contact.getShowName())) {
                    cachedTitle = contact.getShowName();
                    // Returning early skips the feedback-account override.
                    return cachedTitle;
                }

                contact = WXAPI.getInstance().getWXIMContact(userId);
                if (contact != null && !TextUtils.isEmpty(contact.getShowName())) {
                    cachedTitle = contact.getShowName();
                }
            }

            /**
             * 如果是系统的帮助中心消息，则显示关联的用户信息
             */
            String feedbackAccount = PrefsHelper.getStringPrefs(
                    IMChannel.getApplication(), "FeedbackAccount",
                    "");
            // When the stored feedback account matches this conversation and a non-empty name is
            // stored, that name is shown instead.
            if (!TextUtils.isEmpty(feedbackAccount)) {
                if (feedbackAccount.equals(conversation.getConversationId())) {
                    String feedbackAccountName = PrefsHelper.getStringPrefs(
                            IMChannel.getApplication(), "FeedbackAccountName",
                            "");
                    if (!TextUtils.isEmpty(feedbackAccountName)) {
                        return feedbackAccountName;
                    }
                }

            }

            desc = cachedTitle;
        }
        return desc;
    }

    /**
     * 发送本方输入状态
     */
    public void onPrepareMsg(int msgType) {

        // 0 = text, 1 = ignored, 2 = audio. Each state is sent once per 30-second window, and the
        // timer clears the flag so it can be sent again.
        if (msgType == 0) {

            if (!textPreparing) {
                textPreparing = true;
                pendingPrepare = false;
                audioPreparing = false;
                ((IConversation) conversation).sendInputStatus(WXType.WXInpuState.inputText);
                handler.removeCallbacks(clearTextTask);
                // 30000 ms = 30 s before another text-input status may be sent.
                handler.postDelayed(clearTextTask, 30000);
            }
        } else if (msgType == 1) {

        } else if (msgType == 2) {// 语音输入

            if (!audioPreparing) {
                audioPreparing = true;
                pendingPrepare = false;
                textPreparing = false;
                ((IConversation) conversation).sendInputStatus(WXType.WXInpuState.inputAudio);
                handler.removeCallbacks(clearAudioTask);
                handler.postDelayed(clearAudioTask, 30000);
            }
        }
        Logger3.logDebug(logTag, "onPrepareMsg" + msgType);
    }

    /**
     * 停止输入状态
     */
    public void stopPrepareMsg(int msgType) {

        // "Stop" is sent only when some state was active, so repeated calls send it once.
        if (textPreparing || pendingPrepare || audioPreparing) {
            textPreparing = false;
            pendingPrepare = false;
            audioPreparing = false;
            ((IConversation) conversation).sendInputStatus(WXType.WXInpuState.inputStop);
        }

    }

    public void onSelectPeople() {
        Intent intent = new Intent(activity, SelectTribeMemberActivity.class);
        // Only Tribe conversations open the member picker; other types do nothing.
        if (conversation.getConversationType() == YWConversationType.Tribe) {
            YWTribe tribe = ((TribeConversationBody) conversation.getConversationBody()).getTribe();
            intent.putExtra("tribeId", tribe.getTribeId());
            intent.putExtra("member_select", true);
            intent.putExtra("tribeorgroup", tribe.getTribeType().type);
            // Request code 99 identifies the picker result in the activity's onActivityResult.
            activity.startActivityForResult(intent, 99);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (conversationManager != null) {
            conversationManager.removeConversationListener(conversationListener);
        }

        if (conversation != null && conversation.getMessageLoader() != null) {
            conversation.getMessageLoader().removeMessageListener(messageListener2);
        }

        // The delayed clears are removed so they cannot run after the presenter is destroyed.
        handler.removeCallbacks(clearTextTask);
        handler.removeCallbacks(clearAudioTask);
    }

    public void onItemLongClick(int position, View v) {
        super.showMessageMenu(position, getShowName(), v);
    }

    /**
     * The listener is removed here as well as in onPause, since finish() only triggers onPause
     * later.
     */
    public void turnBack() {
        activity.finish();

        if (conversationManager != null) {
            conversationManager.removeConversationListener(conversationListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (conversationManager != null) {
            conversationManager.removeConversationListener(conversationListener);
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // An out-of-range position is ignored.
        if(position<0||position>=messages.size())return;
        YWMessage msg = messages.get(position);
        if(msg != null){
            // Subtype 2 plays audio in place and skips the default click handling.
            if(msg.getSubType() == 2){
                detailView.playAudio(msg, (View)view.getParent(), position);
                return;
            }
            super.onItemClick(position, view);
        }
    }

    public Conversation getConversation(){
        return conversation;
    }

    public boolean isShowGoodsBuyButton() {
        return showGoodsBuyButton;
    }

    public void setShowGoodsBuyButton(boolean showGoodsBuyButton) {
        this.showGoodsBuyButton = showGoodsBuyButton;
    }


}
