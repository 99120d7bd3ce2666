/*
 * Handles a message that needs an authentication check. The message with the given id in the
 * conversation's list is reset to send state init and saved to the database. Then each of the
 * conversation's security listeners receives the id, sender id and sender name.
 */
package unnamed;

import com.alibaba.mobileim.conversation.IYWSecurityListener;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.lib.model.message.Message;

class MessageAuthTask implements Runnable {
    final ConversationImpl holder;
    final long msgId;
    final String senderId;
    final String senderName;

    MessageAuthTask(ConversationImpl conversationImpl, long msgId, String senderId, String senderName) {
        this.holder = conversationImpl;
        this.msgId = msgId;
        this.senderId = senderId;
        this.senderName = senderName;
    }

    @Override
    public void run() {
        for(final YWMessage old : holder.messageList.getList()) {
            // Only the first message with a matching id is changed; if none matches, the listeners
            // are still notified.
            if (old.getMsgId() == msgId) {
                ((Message) old).setHasSend(YWMessageType.SendState.init);
                // The database update happens before any listener is called.
                holder.updateToDB((Message) old);
                break;
            }
        }
        for (IYWSecurityListener securityListener : holder.securityListeners) {
            securityListener.onNeedAuthCheck(msgId, senderId, senderName);
        }
    }
}
