/*
 * Finishes a successful recording on the record bar's handler. It hides the dialog and cancels
 * pending refresh posts, then either alerts about missing microphone permission or creates an
 * audio message from the result.
 */
package unnamed;

import android.view.View;

class RecordSuccessRunnable implements Runnable {
    final RecordCallback callback;
    final Object[] args;

    RecordSuccessRunnable(RecordCallback callback, final Object[] res) {
        this.callback = callback;
        // args[0] is read as a String and args[1] as an Integer. RecordCallback posts this
        // runnable only when exactly two values arrived.
        args = res;
    }

    @Override
    public void run() {
        this.callback.recordBar.recordDialog.setVisibility(View.GONE);
        this.callback.recordBar.handler.removeCallbacks(this.callback.recordBar.recordRefresh);
        this.callback.recordBar.handler.removeCallbacks(this.callback.recordBar.recordImageRefresh);
        this.callback.recordBar.handler.removeCallbacks(this.callback.recordBar.recordImageFakeRefresh);
        // The permission check is made on the first result value. Both branches stop the reply
        // preparation with 2 and reset recordTime to 0. Only the permitted branch creates the
        // audio message.
        if (!this.callback.recordBar.hasMicroPhonePermission((String) this.args[0])) {
            this.callback.recordBar.doAlertNoMicroPhonePermission(this.callback.recordBar.context);
            this.callback.recordBar.reply.stopPrepareMsg(2);
            this.callback.recordBar.recordTime = 0;
        } else {
            this.callback.recordBar.createAudioMessage((String) this.args[0], (Integer) this.args[1]);
            this.callback.recordBar.reply.stopPrepareMsg(2);
            this.callback.recordBar.recordTime = 0;
        }
    }
}
