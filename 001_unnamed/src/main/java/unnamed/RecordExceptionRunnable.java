/*
 * Runs after a recording fails with the recordExceptionCaught error. It hides the record dialog
 * and every notice on it, cancels pending refresh posts, shows the no-microphone-permission alert,
 * and resets the recording state.
 */
package unnamed;

import android.view.View;

class RecordExceptionRunnable implements Runnable {
    final RecordCallback callback;

    RecordExceptionRunnable(RecordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Unlike RecordErrorRunnable, this path hides the dialog immediately and also keeps the
        // too-short notice hidden.
        this.callback.recordBar.recordDialog.setVisibility(View.GONE);
        this.callback.recordBar.toastImage.setVisibility(View.GONE);
        this.callback.recordBar.holdToSpeakImage.setVisibility(View.GONE);
        this.callback.recordBar.toastText.setVisibility(View.GONE);
        this.callback.recordBar.toastTime.setVisibility(View.GONE);
        this.callback.recordBar.toastRelease.setVisibility(View.GONE);
        this.callback.recordBar.tooShortToastText.setVisibility(View.GONE);
        this.callback.recordBar.handler.removeCallbacks(this.callback.recordBar.recordRefresh);
        this.callback.recordBar.handler.removeCallbacks(this.callback.recordBar.recordImageRefresh);
        this.callback.recordBar.handler.removeCallbacks(this.callback.recordBar.recordImageFakeRefresh);
        // The alert comes after the refresh posts are removed, so no queued refresh redraws the
        // dialog behind it.
        this.callback.recordBar.doAlertNoMicroPhonePermission(this.callback.recordBar.context);
        this.callback.recordBar.reply.stopPrepareMsg(2);
        this.callback.recordBar.recordTime = 0;
    }
}
