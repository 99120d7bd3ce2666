/*
 * Dialog button handler whose click does nothing itself; it only keeps a reference to the
 * presenter.
 */
package unnamed;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final BaseChatPresenter presenter;

    EmptyDialogListener(BaseChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
