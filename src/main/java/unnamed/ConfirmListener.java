package unnamed;

import com.taobao.android.sso.UserInfo;
import com.taobao.android.ssologinwrapper.SsoLoginConfirmListener;
import com.taobao.android.ssologinwrapper.SsoLoginResultListener;
import com.taobao.android.ssologinwrapper.SsoLoginWrapper;

/** The confirm dialog's buttons: the dialog closes and the listener hears the user's choice. */
public final class ConfirmListener implements SsoLoginConfirmListener {
    final SsoLoginWrapper wrapper;
    final SsoLoginResultListener listener;
    final UserInfo userInfo;

    public ConfirmListener(SsoLoginWrapper wrapper, SsoLoginResultListener listener, UserInfo userInfo) {
        this.wrapper = wrapper;
        this.listener = listener;
        this.userInfo = userInfo;
    }

    @Override
    public void onFinished() {
        wrapper.mConfirmDialog.dismiss();
        if (listener != null) {
            listener.onSsoLoginClicked(userInfo);
        }
    }

    @Override
    public void onCanceled() {
        wrapper.mConfirmDialog.dismiss();
        if (listener != null) {
            listener.onFailedResult(SsoLoginResultListener.CANCEL_CLICKED);
        }
    }

    @Override
    public void onChangeAccountLogin() {
        wrapper.mConfirmDialog.dismiss();
        if (listener != null) {
            listener.onFailedResult(SsoLoginResultListener.CHANGE_ACCOUNT_LOGIN);
        }
    }
}
