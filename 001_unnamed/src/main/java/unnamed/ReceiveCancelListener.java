/*
 * Negative-button handler of the receive-tribe-messages confirmation dialog. It only dismisses the
 * dialog and leaves message reception unchanged.
 */
package unnamed;

import android.content.DialogInterface;

class ReceiveCancelListener implements DialogInterface.OnClickListener {
    final ReceiveTribeMsgClickListener owner;

    ReceiveCancelListener(ReceiveTribeMsgClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
