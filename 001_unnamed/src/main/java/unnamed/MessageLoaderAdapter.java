/*
 * Exposes a conversation through the YWMessageLoader interface, forwarding each call to the
 * matching ConversationImpl method with the same arguments. A few calls differ. updateMessageTODB
 * casts its message to Message, so it needs that concrete type. The loadMoreMessage without a
 * count uses the conversation's loadCount. The loadAtMessages overloads without an offset go to
 * loadAtMessage, while the one with an offset goes to loadAtMessages.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageLoader;
import com.alibaba.mobileim.lib.model.message.Message;

import java.util.List;

class MessageLoaderAdapter implements YWMessageLoader {
    final ConversationImpl conversation;

    MessageLoaderAdapter(ConversationImpl conversationImpl) {
        this.conversation = conversationImpl;
    }

    @Override
    public void updateMessageTODB(YWMessage message) {
        // A YWMessage that is not a Message throws ClassCastException here.
        conversation.updateToDB((Message) message);
    }

    @Override
    public void removeMessageListener(IYWMessageListener messageLoadedListener) {
        conversation.removeMessageListener(messageLoadedListener);
    }

    @Override
    public void loadMoreMessage(int count, IWxCallback callback) {
        conversation.loadMoreMessage(count, callback);
    }

    @Override
    public void loadMoreMessage(IWxCallback callback) {
        // loadCount is read at call time, so a later change on the conversation applies to the
        // next call.
        conversation.loadMoreMessage(conversation.loadCount, callback);
    }

    @Override
    public List<YWMessage> loadMessage(int count, IWxCallback callback) {
        // Returns the list the conversation gives back, without wrapping it.
        return conversation.loadMessage(count, callback);
    }

    @Override
    public void loadAtMessages(int count, IWxCallback callback) {
        conversation.loadAtMessage(count, callback);
    }

    @Override
    public void loadAtMessages(YWMessage msg, int count, IWxCallback callback) {
        conversation.loadAtMessage(msg, count, callback);
    }

    @Override
    public void loadAllImageMessage(IWxCallback callback) {
        conversation.loadAllImageMessage(callback);
    }

    @Override
    public void deleteMessage(YWMessage message) {
        conversation.deleteMessage(message);
    }

    @Override
    public void deleteAllMessage() {
        conversation.deleteAllMessage();
    }

    @Override
    public void addMessageListener(IYWMessageListener listener) {
        conversation.addMessageListener(listener);
    }

    @Override
    public List<YWMessage> loadMsgContext(YWMessage message, int after, int before, IWxCallback callback) {
        // after and before are passed on in that order, unchanged.
        return conversation.loadMsgContext(message, after, before, callback);
    }

    @Override
    public void loadAtMessages(YWMessage message, int count, int offset, IWxCallback callback) {
        // The offset is passed through only in this overload; the other loadAtMessages overloads
        // call loadAtMessage without one.
        conversation.loadAtMessages(message, count, offset, callback);
    }
}
