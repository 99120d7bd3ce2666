/*
 * Takes a SetupResult and passes its exception to UpdateHelper2.putValue under the "exception" key
 * of the map given at construction.
 */
package com.uc.webview.export.internal.update;

import android.webkit.ValueCallback;

import com.uc.webview.export.internal.setup.SetupResult;

import java.util.Map;

final class ExceptionReporter implements ValueCallback {
    final Map params;

    ExceptionReporter(Map params) {
        this.params = params;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // A value that is not a SetupResult throws ClassCastException here.
        SetupResult result = (SetupResult)value;
        UpdateHelper2.putValue(this.params, "exception", result.getException());
    }
}
