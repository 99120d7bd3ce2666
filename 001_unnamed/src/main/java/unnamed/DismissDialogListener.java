/*
 * Dialog button handler that cancels the clicked dialog, which also fires any cancel listener set
 * on that dialog.
 */
package unnamed;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final BaseChatPresenter presenter;

    DismissDialogListener(BaseChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
