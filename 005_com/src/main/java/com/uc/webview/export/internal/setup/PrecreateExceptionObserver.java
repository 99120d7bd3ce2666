/*
 * Receives the exception event of the WebView pre-creation task and only writes a debug log line;
 * the received value is ignored and the held task is not touched.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import com.pnf.dex2jar2;
import com.uc.webview.export.internal.utility.Log;

final class PrecreateExceptionObserver implements ValueCallback {

    final BaseCoreSetupTask task;
    PrecreateExceptionObserver(BaseCoreSetupTask task) {
        this.task = task;
    }

    @Override
    public void onReceiveValue(Object value) {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        Log.d("StandardSetupTask", "PrecreateWebViewTask EVENT_EXCEPTION");

    }
}
