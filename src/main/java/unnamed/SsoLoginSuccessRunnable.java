package unnamed;

import com.taobao.android.sso.UserInfo;
import com.taobao.android.ssologinwrapper.SsoLoginResultListener;
import com.taobao.android.ssologinwrapper.SsoLoginWrapper;

/** Signs in with the chosen sign-on (on the main thread). */
public final class SsoLoginSuccessRunnable implements Runnable {
    final SsoLoginWrapper wrapper;
    final SsoLoginResultListener listener;
    final UserInfo userInfo;

    public SsoLoginSuccessRunnable(SsoLoginWrapper wrapper, SsoLoginResultListener listener, UserInfo userInfo) {
        this.wrapper = wrapper;
        this.listener = listener;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        listener.onSsoLoginClicked(userInfo);
    }
}
