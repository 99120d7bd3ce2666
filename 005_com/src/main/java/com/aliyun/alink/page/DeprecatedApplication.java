/*
 * Application subclass whose onCreate passes itself to SoftDecodeConfig and then registers
 * WVVCRPlayerPlugin with WindVane under the name WVAlinkVCRPlayer, so web pages can call it by
 * that name.
 */
package com.aliyun.alink.page;

import android.app.Application;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.util.Log;

import unnamed.SoftDecodeConfig;
import unnamed.WVVCRPlayerPlugin;

public class DeprecatedApplication extends Application{
    public static String TAG = "DeprecatedApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "DeprecatedApplication onCreate");
        SoftDecodeConfig.getSoftDecodeConfigFromNetwork(this);
        initALinkH5Container();
    }


    /**
     * 注册自定义插件
     */
    private void initALinkH5Container() {
        WVPluginManager.registerPlugin("WVAlinkVCRPlayer", WVVCRPlayerPlugin.class);
    }
}
