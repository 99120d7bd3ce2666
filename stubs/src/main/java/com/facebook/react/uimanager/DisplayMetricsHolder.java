// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.uimanager;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** The screen's metrics that layout uses. */
public class DisplayMetricsHolder {
    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
