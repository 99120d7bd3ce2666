// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.extra.jsbridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.util.TaoLog;

/** JS API "WVServer" for server requests from pages; no request layer is wired here, so calls are not handled. */
public class WVServer extends WVApiPlugin {
    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        TaoLog.w("WVServer", "no server request layer for " + action);
        return false;
    }
}
