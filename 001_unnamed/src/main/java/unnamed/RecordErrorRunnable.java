/*
 * Runs on the record bar's handler after a recording error. It shows only the too-short notice on
 * the dialog's first background, schedules the dialog to appear if needed and to hide later,
 * cancels pending refresh posts, and resets the recording state.
 */
package unnamed;

import android.view.View;

class RecordErrorRunnable implements Runnable {
    final RecordCallback callback;

    RecordErrorRunnable(RecordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // HideDialogRunnable clears this flag again when it hides the dialog.
        this.callback.recordBar.recordshortable = true;
        this.callback.recordBar.toastImage.setVisibility(View.GONE);
        this.callback.recordBar.holdToSpeakImage.setVisibility(View.GONE);
        this.callback.recordBar.recordDialog
                .setBackgroundResource(ResourceIdHelper.getIdByName(this.callback.recordBar.context, "drawable", "aliwx_record_dialog_bg1"));
        this.callback.recordBar.toastText.setVisibility(View.GONE);
        this.callback.recordBar.toastTime.setVisibility(View.GONE);
        this.callback.recordBar.toastRelease.setVisibility(View.GONE);
        this.callback.recordBar.tooShortToastText.setVisibility(View.VISIBLE);
        // The dialog stays on screen about 1000 ms. If it is not yet visible, it appears after 300
        // ms and the hide moves to 1300 ms. Example: a hidden dialog shows at 300 ms and hides at
        // 1300 ms.
        int when = 1000;
        if (this.callback.recordBar.recordDialog.getVisibility() != View.VISIBLE) {
            this.callback.recordBar.recordDialog.postDelayed(new ShowDialogRunnable(this), 300);
            when = when + 300;
        }
        // Both delays are measured from now, which is why the hide delay includes the 300 ms show
        // delay.
        this.callback.recordBar.recordDialog.postDelayed(new HideDialogRunnable(this), when);
        // These calls remove refresh posts still queued on the handler, so they do not redraw the
        // dialog over the notice.
        this.callback.recordBar.handler.removeCallbacks(this.callback.recordBar.recordRefresh);
        this.callback.recordBar.handler.removeCallbacks(this.callback.recordBar.recordImageRefresh);
        this.callback.recordBar.handler.removeCallbacks(this.callback.recordBar.recordImageFakeRefresh);
        this.callback.recordBar.reply.stopPrepareMsg(2);
        // This resets the elapsed time so the next recording's countdown starts from zero.
        this.callback.recordBar.recordTime = 0;
    }
}
