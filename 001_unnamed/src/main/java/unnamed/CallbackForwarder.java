/*
 * Relays success and error results to the wrapped callback as they are and drops progress updates.
 * The callback must not be null, because neither forwarding method checks it.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class CallbackForwarder implements IWxCallback {
    final ConversationImpl conversation;
    final IWxCallback callback;

    CallbackForwarder(ConversationImpl conversationImpl, IWxCallback callback) {
        this.conversation = conversationImpl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... objects) {
        callback.onSuccess(objects);
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onError(int i, String s) {
        callback.onError(i, s);
    }
}
