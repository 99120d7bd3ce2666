/*
 * Passes success and error results to the wrapped callback as they are and ignores progress. The
 * callback must be non-null, because neither forwarding method checks it.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class ProgresslessCallbackForwarder implements IWxCallback {
    final ConversationImpl conversation;
    final IWxCallback callback;

    ProgresslessCallbackForwarder(ConversationImpl conversationImpl, IWxCallback callback) {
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
