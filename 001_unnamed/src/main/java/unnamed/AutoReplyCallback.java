package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * Result handler for auto reply requests that only logs; the presenter reference is kept but never
 * read.
 */
class AutoReplyCallback implements IWxCallback {
    final MessageSendPresenter presenter;

    AutoReplyCallback(MessageSendPresenter messageSendPresenter) {
        this.presenter = messageSendPresenter;
    }

    @Override // com.alibaba.mobileim.channel.event.IWxCallback
    public void onSuccess(Object... objArr) {
        Logger3.logDebug(MessageSendPresenter.TAG, "reqAutoReply success");
    }

    @Override // com.alibaba.mobileim.channel.event.IWxCallback
    public void onError(int i, String str) {
        Logger3.logWarn(MessageSendPresenter.TAG, "reqAutoReply error" + i + "  info:" + str);
    }

    @Override // com.alibaba.mobileim.channel.event.IWxCallback
    public void onProgress(int i) {
    }
}
