// Stand-in for the hybrid web container SDK: only the members this project calls.
package com.taobao.windvane.plugins;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.util.TaoLog;

/** JS API of the native canvas; no native canvas engine is present, so its calls are not handled. */
public class GCanvasPlugin extends WVApiPlugin {
    /** The JS object name it is registered under. */
    public static final String b = "GCanvas";

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        TaoLog.w("GCanvasPlugin", "no canvas engine for " + action);
        return false;
    }
}
