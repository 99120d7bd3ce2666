/*
 * Lets a WindVane web page open the device's location settings screen through a plugin registered
 * with the plugin manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;

public class PhoneSettingsPlugin extends PluginBase {

    @Override
    public void register(PluginManager pluginManager) {
        pluginManager.registerPlugin("ALinkPhoneSettings", this);
    }


    public boolean executeOpenGPSSettingPanel(String params, WVCallBackContext context) {
        if (context != null) {
            IWVWebView iWVWebView = context.getWebview();
            if (iWVWebView != null) {
                Context vcontext = iWVWebView.getContext();
                // The settings screen opens only from an Activity context; a null callback,
                // webview or context, or a non-Activity context, does nothing.
                if (vcontext != null && vcontext instanceof Activity) {
                    vcontext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }

            }
        }
        // Returns true even when nothing opened, and never answers through the callback context.
        return true;
    }
}
