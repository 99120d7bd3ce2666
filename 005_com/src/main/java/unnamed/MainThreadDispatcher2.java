/*
 * Moves bundle download callbacks onto the Android main thread. Each dispatch method posts a
 * Runnable to a Handler bound to the main looper, so the listener runs later on the UI thread
 * whatever thread the caller is on.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.pnf.dex2jar4;

public class MainThreadDispatcher2 {

    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns at once; onDownloadStart fires only when the main looper reaches the posted message.
     * The listener and bundle name are final so the anonymous Runnable can capture them.
     */
    public void dispatchOnReady(final com.aliyun.alink.sdk.alirn.BundleDownloadCallback listener, final String bundleName) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dex2jar4.b(dex2jar4.a() ? 1 : 0);
                listener.onDownloadStart(bundleName);
            }
        });
    }

    /**
     * Passes the error message and exception through unchanged to onDownloadEnd on the main
     * thread.
     */
    public void dispatchOnFailed(final com.aliyun.alink.sdk.alirn.BundleDownloadCallback listener, final String bundleName, final String errorMessage, final Exception ex) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dex2jar4.b(dex2jar4.a() ? 1 : 0);
                listener.onDownloadEnd(bundleName, errorMessage, ex);
            }
        });
    }
}
