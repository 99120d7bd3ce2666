/*
 * Reads an event array whose first element is an Integer code, and for code 8 stores the second
 * element as the sdk_ecv1 stat.
 */
package com.uc.webview.export.internal.update;

import android.webkit.ValueCallback;

import com.uc.webview.export.internal.SDKFactory;

final class EcvReporter implements ValueCallback<Object[]> {
    EcvReporter() {
    }

    @Override
    public final void onReceiveValue(Object[] result) {
        // Other codes are ignored, and a non-Integer code throws ClassCastException.
        switch ((Integer)result[0]) {
            case 8: {
                SDKFactory.statsMap.put("sdk_ecv1", (Integer)result[1]);
                break;
            }
        }
    }
}
