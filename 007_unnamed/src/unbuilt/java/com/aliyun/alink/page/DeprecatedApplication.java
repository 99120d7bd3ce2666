/*
 * Application that, on creation, logs, starts loading the video soft-decode configuration from the
 * network, then sets up the H5 container by registering one WindVane plugin.
 */
package com.aliyun.alink.page;

import android.app.Application;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.util.Log;

import unnamed.SoftDecodeConfig;
import unnamed.VCRPlayerPlugin;

public class DeprecatedApplication extends Application {
    public static String TAG = "DeprecatedApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "DeprecatedApplication onCreate");
        //初始化视频软解配置，从网络获取配置信息
        SoftDecodeConfig.getSoftDecodeConfigFromNetwork(this);
        // 初始化h5容器
        initALinkH5Container();
    }

    /**
     * 初始化h5容器
     */
    private void initALinkH5Container() {
        // Pages reach the VCR player plugin by this registered name.
        WVPluginManager.registerPlugin("WVAlinkVCRPlayer", VCRPlayerPlugin.class);
    }
}
