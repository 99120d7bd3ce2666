/*
 * Exposes one page-callable action that opens the system location-settings screen, registered
 * under a single object name. The screen opens only when the call comes from a web view whose
 * context is an Activity. In every case, including a null callback, the call reports itself as
 * handled.
 */
package com.aliyun.alink.page.web.wvplugin.plugins.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;

import unnamed.PluginManager;
import unnamed.PluginBase;

public class PhoneSettingsPlugin extends PluginBase {
    public static final String OBJECT_NAME = "ALinkPhoneSettings";

    @Override
    public void register(PluginManager pluginRegistry) {
        pluginRegistry.registerPlugin(OBJECT_NAME, this);
    }

    public boolean executeOpenGPSSettingPanel(String paramsStr, WVCallBackContext callBackContext) {
        if (callBackContext != null  ) {
            IWVWebView webView = callBackContext.getWebview();
            if (null != webView) {
                Context context = webView.getContext();
                // Starting from an Activity context means the settings screen needs no
                // FLAG_ACTIVITY_NEW_TASK.
                if (null != context && context instanceof Activity) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(intent);
                }
            }
        }
        return true;
    }

}
