/*
 * Forwards message-presenter events to every message listener registered on the conversation and
 * reports whether at least one listener exists.
 */
package unnamed;

import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.lib.presenter.message.IMessagePresenter;

class MessageListenerProxy implements IMessagePresenter.IMessageListener {
    final ConversationImpl holder;

    MessageListenerProxy(ConversationImpl conversationImpl) {
        this.holder = conversationImpl;
    }
    @Override
    public boolean onItemUpdated() {
        // Returns false without notifying any listener.
        return false;
    }
    @Override
    public boolean onItemChanged() {
        // An item change reaches the listeners as onItemUpdated.
        for (final IYWMessageListener messageReceiveListener : holder.messageListeners) {
            messageReceiveListener.onItemUpdated();
        }
        // True only when at least one listener received the event.
        return holder.messageListeners.size() > 0;
    }
    @Override
    public boolean onItemComing() {
        for (final IYWMessageListener messageReceiveListener : holder.messageListeners) {
            messageReceiveListener.onItemComing();
        }
        return holder.messageListeners.size() > 0;
    }
}
