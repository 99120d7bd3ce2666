package com.aliyun.alink;

import android.app.Application;

import unnamed.InitRecognizerTask;
import unnamed.ThreadUtils;

/**
 * The device home bundle's application: started with the host, it sets the speech recognizer up off the main
 * thread.
 */
public class HomeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ThreadUtils.submitTask(new InitRecognizerTask(this), false);
    }
}
