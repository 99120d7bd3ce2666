package unnamed;

import com.taobao.android.ssologinwrapper.SsoLoginResultListener;
import com.taobao.android.ssologinwrapper.SsoLoginWrapper;

/** No valid sign-on on the phone: the listener hears that no account matched (on the main thread). */
public final class NoAccountRunnable implements Runnable {
    final SsoLoginWrapper wrapper;
    final SsoLoginResultListener listener;

    public NoAccountRunnable(SsoLoginWrapper wrapper, SsoLoginResultListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onFailedResult(SsoLoginResultListener.NO_ACCOUNT_MATCHED);
    }
}
