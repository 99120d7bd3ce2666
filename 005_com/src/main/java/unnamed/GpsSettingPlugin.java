/*
 * Opens the system location-source settings screen in response to a JS bridge call; the plugin
 * registers itself with the plugin manager under "ALinkPhoneSettings".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;

public class GpsSettingPlugin extends PluginBase {

    @Override
    public void register(PluginManager pluginManager) {
        pluginManager.registerPlugin("ALinkPhoneSettings", this);
    }

    public boolean executeOpenGPSSettingPanel(String actionParam, WVCallBackContext callbackContext) {
        if (null != callbackContext) {
            IWVWebView webview = callbackContext.getWebview();
            if (null != webview) {
                Context context = webview.getContext();
                // The screen is launched only from an Activity context, because starting an
                // activity from any other context needs FLAG_ACTIVITY_NEW_TASK. A missing
                // callback, webview or context skips the launch silently, the method still returns
                // true, and no callback is ever sent.
                if (null != context && context instanceof Activity) {
                    context.startActivity(new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }
        }
        return true;
    }
}
