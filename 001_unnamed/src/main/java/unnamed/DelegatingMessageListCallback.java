/*
 * Forwards each success, error and progress event, with its arguments unchanged, to the wrapped
 * callback. An event is silently dropped when that callback is null. The stored message list is
 * only kept alongside and is never touched by these methods.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.presenter.message.MessageList;

public class DelegatingMessageListCallback implements IWxCallback {
    final MessageList messageList;
    final IWxCallback callback;

    public DelegatingMessageListCallback(MessageList messageList, IWxCallback callback) {
        this.messageList = messageList;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... objects) {
        if (this.callback != null) {
            this.callback.onSuccess(objects);
        }
    }

    @Override
    public void onError(int errCode, String errInfo) {
        if (this.callback != null) {
            this.callback.onError(errCode, errInfo);
        }
    }

    @Override
    public void onProgress(int values) {
        if (this.callback != null) {
            this.callback.onProgress(values);
        }
    }
}
