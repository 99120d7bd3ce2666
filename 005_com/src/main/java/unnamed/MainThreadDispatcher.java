/*
 * Hands download callbacks over to the main thread. postResult later calls onDownloadStart with
 * the result string, and postFailure later calls onDownloadEnd with the code, message and
 * exception; both calls happen after the posting method has returned.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.sdk.alirn.BundleDownloadCallback;

public class MainThreadDispatcher {

    Handler mainHandler = new Handler(Looper.getMainLooper());

    public void postResult(final BundleDownloadCallback callback, final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadStart(result);
            }
        });
    }

    public void postFailure(final BundleDownloadCallback callback, final String code, final String msg, final Exception error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadEnd(code, msg, error);
            }
        });
    }
}
