/*
 * Runs after a read acknowledgement for group messages has been sent. On success it marks
 * @-messages as read in the TribeConversation: all of them when no message list was given, or just
 * the listed ones. It then notifies the optional callback 200 ms later on the shared handler
 * thread. A failure is only logged, and the callback is not told.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.Message;
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息已读后数据处理
 */
public class TribeReadAckCallback implements IWxCallback {

    public static final String TAG = TribeReadAckCallback.class.getSimpleName() + "@tribe";
    private Conversation conversation;
    private LoginAccount account;
    private IWxCallback callback;
    /**
     * Null means every @-message in the conversation was acknowledged; the single-message
     * constructor always sets a one-element list.
     */
    private List<IMsg> messageList;

    public TribeReadAckCallback(LoginAccount account, Conversation conversation, IWxCallback callback, List<IMsg> messageList) {
        this.conversation = conversation;
        this.account = account;
        this.callback = callback;
        this.messageList = messageList;
    }

    /**
     * Leaves callback null, so success only updates local state.
     */
    public TribeReadAckCallback(LoginAccount account, Conversation conversation, List<IMsg> messageList) {
        this.conversation = conversation;
        this.account = account;
        this.messageList = messageList;
    }

    public TribeReadAckCallback(LoginAccount account, Conversation conversation, Message message) {
        this.conversation = conversation;
        this.account = account;
        messageList = new ArrayList<IMsg>();
        messageList.add(message);
    }

    @Override
    public void onSuccess(Object... result) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        LogUploader2.debug(TAG, "发送已读确认成功");
        // For any other Conversation type nothing local is updated, but the callback still fires.
        if (conversation instanceof TribeConversation) {
            TribeConversation tribeConversation = (TribeConversation) conversation;
            if (messageList == null) { //全部已读
                ((TribeConversation) conversation).updateAtMsgInConversationRead(account.getLid());
            } else { //部分已读
                // An empty list skips the update entirely, and entries that are not YWMessage are
                // dropped, so the update may cover fewer messages than were acknowledged.
                if (messageList.size() > 0) {
                    List<YWMessage> msgs = new ArrayList<YWMessage>(messageList.size());
                    for (IMsg imsg : messageList) {
                        if (imsg instanceof YWMessage) {
                            msgs.add((YWMessage) imsg);
                        }
                    }
                    tribeConversation.updateAtMsgsRead(msgs, account.getLid());
                }
            }
        }
        if (callback != null) {
            WxThreadHandler.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dex2jar2.b(dex2jar2.a() ? 1 : 0);
                    callback.onSuccess();
                }
            }, 200L);
        }
    }

    @Override
    public void onError(int code, String info) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        LogUploader2.debug(TAG, "发送已读确认失败! code:" + code + " info:" + info);
    }

    @Override
    public void onProgress(int i) {

    }

}
