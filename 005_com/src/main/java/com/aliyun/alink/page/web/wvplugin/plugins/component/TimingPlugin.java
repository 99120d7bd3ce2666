/*
 * Opens the native timer screen from a web page instead of posting an event. Both methods build an
 * explicit Intent for TimingActivity and pass the page's JSON unparsed as the device info extra.
 * They differ only in the mode extra, which picks the timing list or the delay list. The plugin
 * keeps no channel or state, and neither method calls back to the page.
 */
package com.aliyun.alink.page.web.wvplugin.plugins.component;

import android.app.Application;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.timing.TimingActivity;
import com.aliyun.alink.utils.ALog;

import unnamed.PluginManager;
import unnamed.PluginBase;

public class TimingPlugin extends PluginBase {

    public static final String OBJECT_NAME = "AlinkComponentTimer";

    @Override
    public void register(PluginManager plugins) {
        plugins.registerPlugin(OBJECT_NAME, this);
    }

    /**
     * 展示定时任务列表
     */
    public boolean executeShowCaseList(String jsonParam, WVCallBackContext callback) {
        try {
            Application context = AlinkApplication.getInstance();
            // The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK
            // below is required; Android throws when a non-activity context starts an activity
            // without it.
            Intent intent = new Intent();
            intent.setClass(context.getApplicationContext(), TimingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The raw JSON string is handed on as is, so TimingActivity must parse it.
            intent.putExtra("KEY_DEVICE_INFO", jsonParam);
            intent.putExtra("KEY_MODE", "KEY_MODE_TIMING");
            context.startActivity(intent);

        } catch (Exception e) {
            // A failure to start the activity is only logged; the method still returns true and
            // the callback is never invoked.
            ALog.e(OBJECT_NAME, "executeShowCaseList()", e);
        }
        return true;
    }

    /**
     * 展示延时任务列表
     */
    public boolean executeShowDelayList(String jsonParam, WVCallBackContext callback) {
        try {
            Application context = AlinkApplication.getInstance();
            Intent intent = new Intent();
            intent.setClass(context.getApplicationContext(), TimingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("KEY_DEVICE_INFO", jsonParam);
            intent.putExtra("KEY_MODE", "KEY_MODE_DELAY");
            context.startActivity(intent);

        } catch (Exception e) {
            ALog.e(OBJECT_NAME, "executeShowDelayList()", e);
        }
        return true;
    }
}
