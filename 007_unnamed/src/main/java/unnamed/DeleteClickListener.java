/*
 * Opens the delete confirmation dialog when the delete view is tapped, and stores a new dialog in
 * the presenter's confirmDialog field on each tap.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final SecSettingPresenter page;

    DeleteClickListener(SecSettingPresenter secSettingPresenter) {
        this.page = secSettingPresenter;
    }

    @Override
    public void onClick(View view) {
        // Returns without building a dialog when ActivityUtils reports the tap as a fast double
        // click.
        if (ActivityUtils.isFastDoubleClick()) {
            return;
        }
        page.confirmDialog = new ConfirmDialog(page.activity);
        page.confirmDialog.setTitle(page.activity.getString(R.string.deleteDialogTitle));
        page.confirmDialog.setMessage(page.activity.getString(R.string.deleteDialogMessage));
        // Cancel gets no listener, so only Confirm, through ConfirmDeleteListener, starts the
        // deletion.
        page.confirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, page.activity.getString(ResourceIds.string.cancel), (DialogInterface.OnClickListener) null);
        page.confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, page.activity.getString(R.string.confirm), new ConfirmDeleteListener(this));
        page.confirmDialog.setCanceledOnTouchOutside(true);
        page.confirmDialog.show();
    }
}
