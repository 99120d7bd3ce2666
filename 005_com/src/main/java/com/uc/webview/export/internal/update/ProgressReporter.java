/*
 * Takes a SetupResult and passes its percent to UpdateHelper2.putValue under the "progress" key of
 * the map given at construction.
 */
package com.uc.webview.export.internal.update;

import android.webkit.ValueCallback;

import com.uc.webview.export.internal.setup.SetupResult;

import java.util.Map;

final class ProgressReporter implements ValueCallback {
    final Map params;

    ProgressReporter(Map params) {
        this.params = params;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // A value that is not a SetupResult throws ClassCastException here.
        SetupResult result = (SetupResult)value;
        UpdateHelper2.putValue(this.params, "progress", result.getPercent());
    }
}
