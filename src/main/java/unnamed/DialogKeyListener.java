package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.taobao.android.ssologinwrapper.SsoLoginConfirmDialog;

/** Back on the confirm dialog cancels it: the dialog closes and its cancel listener hears it. */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    final SsoLoginConfirmDialog dialog;

    public DialogKeyListener(SsoLoginConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        dialog.dismiss();
        if (dialog.mCancelListener != null) {
            dialog.mCancelListener.onCancel(d);
        }
        return true;
    }
}
