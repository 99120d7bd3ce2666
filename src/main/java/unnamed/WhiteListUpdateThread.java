package unnamed;

import android.util.Log;

import com.taobao.android.ssologinwrapper.SsoLoginWrapper;

/** Refreshes the sign-on white list off the caller's thread; a failure is only logged. */
public final class WhiteListUpdateThread extends Thread {
    final SsoLoginWrapper wrapper;

    public WhiteListUpdateThread(SsoLoginWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        try {
            wrapper.updateWhiteList();
        } catch (Exception e) {
            Log.w("ssologin", "white list not updated: " + e);
        }
    }
}
