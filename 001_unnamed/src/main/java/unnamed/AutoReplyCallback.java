/*
 * Receives the result of an auto-reply request and only writes it to the log: a debug line on
 * success and a warning with the code and text on error, while progress is ignored.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class AutoReplyCallback implements IWxCallback {
    final MessageSendPresenter presenter;

    AutoReplyCallback(MessageSendPresenter messageSendPresenter) {
        this.presenter = messageSendPresenter;
    }

    @Override // com.alibaba.mobileim.channel.event.IWxCallback
    public void onSuccess(Object... objArr) {
        LogUploader2.debug(MessageSendPresenter.TAG, "reqAutoReply success");
    }

    @Override // com.alibaba.mobileim.channel.event.IWxCallback
    public void onError(int i, String str) {
        // The code and text are appended directly after "reqAutoReply error", with no space
        // between them.
        LogUploader2.warn(MessageSendPresenter.TAG, "reqAutoReply error" + i + "  info:" + str);
    }

    @Override // com.alibaba.mobileim.channel.event.IWxCallback
    public void onProgress(int i) {
    }
}
