package unnamed;

import android.content.DialogInterface;

import com.taobao.android.ssologinwrapper.SsoLoginResultListener;
import com.taobao.android.ssologinwrapper.SsoLoginWrapper;

/** The confirm dialog cancelled (back): the listener hears that the user cancelled. */
public final class ConfirmCancelListener implements DialogInterface.OnCancelListener {
    final SsoLoginWrapper wrapper;
    final SsoLoginResultListener listener;

    public ConfirmCancelListener(SsoLoginWrapper wrapper, SsoLoginResultListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onFailedResult(SsoLoginResultListener.CANCEL_CLICKED);
        }
    }
}
