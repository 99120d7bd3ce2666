/*
 * Handles the result of the batch read acknowledgement sent by ReceiveAtMsgMarkReadClickListener.
 * Success refreshes the fragment's adapter and then shows a success toast. Failure only shows a
 * failure toast. All of this work is posted to the fragment's UI handler.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class MarkReadCallback implements IWxCallback {
    final ReceiveAtMsgMarkReadClickListener clickListener;

    MarkReadCallback(ReceiveAtMsgMarkReadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Object... arg0) {
        this.clickListener.fragment.mUIHandler.post(new NotifyAdapterRunnable(this));
        // The toast runnable is kept in a fragment field before being posted, 100 ms after the
        // adapter refresh was queued.
        this.clickListener.fragment.markSuccessToastRunnable = new MarkReadSuccessToastRunnable(this);
        this.clickListener.fragment.mUIHandler.postDelayed(this.clickListener.fragment.markSuccessToastRunnable, 100);
    }

    @Override
    public void onError(int errorCode, String description) {
        // On error, the failure runnable is likewise stored on the fragment and posted with the
        // same 100 ms delay. The list is not refreshed.
        this.clickListener.fragment.markFailedToastRunnable = new MarkReadFailedToastRunnable(this);
        this.clickListener.fragment.mUIHandler.postDelayed(this.clickListener.fragment.markFailedToastRunnable, 100);
    }

    @Override
    public void onProgress(int arg0) {
    }
}
