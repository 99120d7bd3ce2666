/*
 * Positive-button handler of the delete confirmation dialog: it shows the loading dialog, then
 * starts the delete chain by clearing the device's associated cameras.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        this.owner = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.page.showLoadingDialog();
        owner.page.clearAssociatedCameras(owner.page.deviceUuid);
    }
}
