/*
 * Wraps a caller's callback for one file download tied to a message. Each progress value is
 * written onto the message before it is forwarded, so the message tracks progress even with no
 * callback. Success is passed through unchanged.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.message.Message;

class DownloadProgressCallback implements IWxCallback {
    final FileDownloadChannel owner;
    final IWxCallback callback;
    final Message message;

    DownloadProgressCallback(FileDownloadChannel owner, IWxCallback callback, Message message) {
        this.owner = owner;
        this.callback = callback;
        this.message = message;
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
            // The incoming error code is replaced with 1, while the error text is kept. Callers
            // therefore cannot tell failure kinds apart by code.
            this.callback.onError(1, errInfo);
        }
    }

    @Override
    public void onProgress(int values) {
        this.message.setDownloadProgress(values);
        if (this.callback != null) {
            this.callback.onProgress(values);
        }
    }
}
