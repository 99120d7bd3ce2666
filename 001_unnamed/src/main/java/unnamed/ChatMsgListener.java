/*
 * Reacts to message list events for a chat presenter by refreshing the adapter. When the chat
 * screen is visible, it also sends an at-mention read acknowledgement for the newest message. It
 * then scrolls to the new message or tells the list view that an item arrived off screen. It reads
 * and writes the presenter's fields directly, including the cached extraUserId. Input status
 * events are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.ui.WxChattingActvity;

class ChatMsgListener implements IYWMessageListener {
    final BaseChatPresenter presenter;

    ChatMsgListener(BaseChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemUpdated() {
        presenter.messageAdapter.notifyDataSetChangedWithAsyncLoad();
    }

    @Override
    public void onItemComing() {
        // msgCount stays 0 when the list is null or empty, and that 0 later skips the read-ack
        // check.
        int msgCount = 0;
        if (presenter.messages != null && presenter.messages.size() > 0) {
            msgCount = presenter.messages.size();
            if (presenter.messages.get(msgCount - 1) != null) {
                IMsg m = (IMsg) presenter.messages.get(msgCount - 1);
                Logger3.logDebug(BaseChatPresenter.logTag, "msg:" + m.getSubType());
                // A trailing member-nickname update returns before any refresh, ack or scroll.
                if (m.getSubType() == WXType.WXTribeMsgType.updateMemberNick.getValue()) {
                    return;
                }
            }
        }
        presenter.messageAdapter.notifyDataSetChangedWithAsyncLoad();
        // Read acks only go out while the chatting activity is visible. The newest message must
        // also be a Message with a positive at flag in a TribeConversation2.
        if (presenter.activity instanceof WxChattingActvity && ((WxChattingActvity) presenter.activity).isVisible()) {
            Logger3.logDebug(BaseChatPresenter.logTag, "发送已读确认！");
            if (presenter.messages != null && msgCount > 0 && presenter.messages.get(msgCount - 1) instanceof Message
                    && ((Message) presenter.messages.get(msgCount - 1)).getAtFlag() > 0
                    && presenter.conversation instanceof TribeConversation2) {
                TribeConversation2 tr2 = (TribeConversation2) presenter.conversation;
                // extraUserId is the account lid without its prefix, cached on the presenter; an
                // id that still carries the prefix is stripped again. With prefix px and lid pxu42
                // the id becomes u42.
                if (TextUtils.isEmpty(presenter.extraUserId)) {
                    presenter.extraUserId = tr2.account.getLid()
                            .substring(tr2.account.getPrefix().length());
                }
                if (presenter.extraUserId.startsWith(tr2.account.getPrefix())) {
                    presenter.extraUserId = presenter.extraUserId
                            .substring(tr2.account.getPrefix().length());
                }
                String content = ((Message) presenter.messages.get(msgCount - 1)).getContent();
                // For app id 2 the ack is sent only when the text contains @id or @all followed by
                // a space; for OPEN_IM_ID the positive at flag alone suffices.
                if (IMChannel.getAppId() == 2) {
                    if (content
                            .contains("@" + presenter.extraUserId + " ")
                            || content.contains("@all ")) {
                        presenter.conversation.sendAtMsgReadAck(
                                presenter.messages.get(msgCount - 1),
                                new ReadAckCallback(this));
                    }
                } else if (IMChannel.getAppId() == AppConstants.AppNames.OPEN_IM_ID) {
                    if (((Message) presenter.messages.get(msgCount - 1))
                            .getAtFlag() > 0) {
                        presenter.conversation.sendAtMsgReadAck(
                                presenter.messages.get(msgCount - 1),
                                new ReadAckFallbackCallback(this));
                    }
                }
            }
        }
        // A list last seen at its end follows the new message; otherwise the list view is told an
        // item arrived out of sight.
        if (presenter.lastVisible) {
            presenter.listView.scollListToPosition(presenter.messages.size());
        } else {
            presenter.listView.onInvisibleItemComing();
        }
    }

    @Override
    public void onInputStatus(byte arg0) {
    }
}
