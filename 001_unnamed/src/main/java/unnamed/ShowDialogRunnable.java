/*
 * Scheduled by RecordErrorRunnable 300 ms after an error when the record dialog was hidden. It
 * makes the dialog visible so the too-short notice can be seen.
 */
package unnamed;

import android.view.View;

class ShowDialogRunnable implements Runnable {
    final RecordErrorRunnable callback;

    ShowDialogRunnable(RecordErrorRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.callback.recordBar.recordDialog.setVisibility(View.VISIBLE);
    }
}
