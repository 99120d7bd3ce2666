/*
 * Carries notifications between the page and native code in both directions. execute routes only
 * the "postNotificationToNative" action, which is dispatched to the event service as event 3003
 * and then answered with success. postNotificationToJS fires a named event with its data into a
 * given web view.
 */
package android.taobao.windvane.standardmodal;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.service.WVEventService;
import android.taobao.windvane.webview.WVWebView;

public class WVStandardPushCenter extends WVApiPlugin {
    public static void postNotificationToJS(WVWebView webView, String name, String data) {
        WVCallBackContext.fireEvent(webView, name, data);
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        boolean handled = false;
        if ("postNotificationToNative".equals(action)) {
            postNotificationToNative(params, callback);
            handled = true;
        }
        // Any other action returns false, so it is left unhandled here.
        return handled;
    }

    public void postNotificationToNative(String data, WVCallBackContext callback) {
        WVEventService.getInstance().onEvent(3003, data, callback);
        callback.success();
    }
}
