package unnamed;

import android.content.DialogInterface;

import com.taobao.android.ssologinwrapper.SsoLoginConfirmDialog;

/** The shown confirm dialog cancelled: hands on to the cancel listener set on it. */
public final class SsoDialogCancelListener implements DialogInterface.OnCancelListener {
    final SsoLoginConfirmDialog dialog;

    public SsoDialogCancelListener(SsoLoginConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface d) {
        if (dialog.mCancelListener != null) {
            dialog.mCancelListener.onCancel(d);
        }
    }
}
