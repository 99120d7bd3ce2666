// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.webview.IWVWebView;

/** A JS API object: the bridge calls {@link #execute} with the method name and its JSON parameters. */
public abstract class WVApiPlugin {
    protected Context mContext;
    protected IWVWebView mWebView;

    public void initialize(Context context, IWVWebView webView) {
        mContext = context;
        mWebView = webView;
    }

    /** @return whether the action was handled; unhandled calls are answered with an error by the bridge. */
    public abstract boolean execute(String action, String params, WVCallBackContext callback);

    /** {@link #execute}, with any exception logged and counted as not handled. */
    public boolean executeSafe(String action, String params, WVCallBackContext callback) {
        try {
            return execute(action, params, callback);
        } catch (RuntimeException e) {
            android.taobao.windvane.util.TaoLog.e("WVApiPlugin", action + " failed: " + e);
            return false;
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
