package com.aliyun.alink;

import android.app.Application;

import com.aliyun.alink.page.pageroutor.plugin.PanelPluginManager;

import unnamed.InitRecognizerTask;
import unnamed.RouterPanelPlugin;
import unnamed.ThreadUtils;

/**
 * The device home bundle's application: started with the host, it sets the speech recognizer up off the main
 * thread and hands the router its device-panel plug-in (a device page opened for a device starts the home set-up
 * guide when the device's home still lacks what the guide collects).
 */
public class HomeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ThreadUtils.submitTask(new InitRecognizerTask(this), false);
        PanelPluginManager.getInstance().registerPlugin("GuidePanelPlugin", new RouterPanelPlugin());
    }
}
