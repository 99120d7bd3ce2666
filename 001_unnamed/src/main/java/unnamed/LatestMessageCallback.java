/*
 * Wraps a message-load callback so that, after a successful load, the conversation's summary is
 * refreshed from its newest message before the caller is told. The author id and name, formatted
 * content, message and time are copied onto conversation.conversationBase, and then refreshLatest
 * is called. Progress and errors pass straight through, and the caller's callback may be null.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.YWMessage;

class LatestMessageCallback implements IWxCallback {
    final ConversationImpl conversation;
    final IWxCallback callback;

    LatestMessageCallback(ConversationImpl c, IWxCallback callback) {
        this.conversation = c;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... objects) {
        // For an empty message list this step is skipped: the caller is still notified, but the
        // summary keeps its old values.
        if (conversation.messageList.size() > 0) {
            // The newest message is used both as an IMsg and as a YWMessage, so it must implement
            // both.
            IMsg msg = (IMsg)conversation.messageList.getLastestMsg();

            conversation.conversationBase.setLatestAuthorId(msg.getAuthorId());
            conversation.conversationBase.setLatestAuthorName(msg.getAuthorName());
            conversation.conversationBase.setContent(MessageContentFormatter.getContent((YWMessage)msg,
                    conversation.account.getSid(), conversation.getConversationType()));

            conversation.conversationBase.setLastestMessage((YWMessage) msg);
            conversation.conversationBase.setMessageTime(msg.getTime());

            // Called after every field is set, so the refresh sees the complete update.
            conversation.refreshLatest();
        }

        if (callback != null) {
            callback.onSuccess(objects);
        }
    }

    @Override
    public void onProgress(int i) {
        if (callback != null) {
            callback.onProgress(i);
        }
    }

    @Override
    public void onError(int i, String s) {
        if (callback != null) {
            callback.onError(i, s);
        }
    }
}
