package android.taobao.windvane.standardmodal;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.service.WVEventService;
import android.taobao.windvane.webview.WVWebView;

/**
 * Bridge plugin that carries notifications between page script and native listeners, in both
 * directions.
 */
public class WVStandardPushCenter extends WVApiPlugin {
    public static void postNotificationToJS(WVWebView wVWebView, String str, String str2) {
        WVCallBackContext.fireEvent(wVWebView, str, str2);
    }

    @Override
    public boolean execute(String str, String str2, WVCallBackContext wVCallBackContext) {
        // Only "postNotificationToNative" is handled; any other action returns false so the bridge
        // can report it as unhandled.
        boolean handled = false;
        if ("postNotificationToNative".equals(str)) {
            postNotificationToNative(str2, wVCallBackContext);
            handled = true;
        }
        return handled;
    }

    public void postNotificationToNative(String str, WVCallBackContext wVCallBackContext) {
        // Forwards the script payload to native listeners under event id 3003; success is then
        // reported to the page whatever the listeners did.
        WVEventService.getInstance().onEvent(3003, str, wVCallBackContext);
        wVCallBackContext.success();
    }
}
