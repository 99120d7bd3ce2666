/*
 * Scheduled by RecordErrorRunnable once the too-short notice has shown. It hides the record dialog
 * and clears the recordshortable flag that RecordErrorRunnable set.
 */
package unnamed;

import android.view.View;

class HideDialogRunnable implements Runnable {
    final RecordErrorRunnable callback;

    HideDialogRunnable(RecordErrorRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.callback.recordBar.recordDialog.setVisibility(View.GONE);
        this.callback.callback.recordBar.recordshortable = false;
    }
}
