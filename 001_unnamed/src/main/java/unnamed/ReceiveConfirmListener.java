/*
 * Positive-button handler of that dialog. It asks the owner's helper to receive messages for the
 * owner's tribe, passes its text view, and then dismisses.
 */
package unnamed;

import android.content.DialogInterface;

class ReceiveConfirmListener implements DialogInterface.OnClickListener {
    final ReceiveTribeMsgClickListener owner;

    ReceiveConfirmListener(ReceiveTribeMsgClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.helper.receiveTribeMsg(owner.tribe, owner.view);
        dialog.dismiss();
    }
}
