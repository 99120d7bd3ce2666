/*
 * Prepares a message before handing it to the conversation for sending. The conversation's
 * life-cycle listener is fetched from the conversation manager on first use and cached on the
 * conversation. When present, the listener may replace the message or return null, and null
 * cancels the send without calling the callback. A Message that is sent gets the account's lid,
 * converted by tbIdToHupanId, as its author id.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWSecurityListener;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.Message;

class MessageSendingWrapper extends MessageSender2 {
    final ConversationImpl conversation;

    MessageSendingWrapper(ConversationImpl conversationImpl) {
        this.conversation = conversationImpl;
    }

    @Override
    public void sendMessage(final YWMessage message, long timeout, IWxCallback callback) {
        // Looked up again on every send for as long as it stays null.
        if(conversation.lifeCycleListener == null) {
            conversation.lifeCycleListener = conversation.account.getConversationManager().getMessageLifeCycleListener();
        }
        YWMessage msg;
        if (conversation.lifeCycleListener != null) {
            msg = conversation.lifeCycleListener.onMessageLifeBeforeSend(conversation, message);
        } else {
            msg = message;
        }

        // When the message is null, nothing is sent and the callback is never called.
        if (msg != null) {
            // Skipped when the account or its lid is null; the message then keeps its current
            // author id.
            if (msg instanceof Message
                    && conversation.account != null && conversation.account.getLid() != null) {
                ((Message) msg).setAuthorId(UserIdUtil.tbIdToHupanId(conversation.account.getLid()));
            }
            conversation.sendMessage(msg, timeout, callback);
        }
    }

    @Override
    public void addSecurityListener(IYWSecurityListener securityListener) {
        conversation.addSecurityListener(securityListener);
    }

    @Override
    public void removeSecurityListener(IYWSecurityListener securityListener) {
        conversation.removeSecurityListener(securityListener);
    }
}
