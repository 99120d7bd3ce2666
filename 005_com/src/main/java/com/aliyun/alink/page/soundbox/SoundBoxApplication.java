/*
 * Runs initYWSDK through IMSdkInitializer as a background task at process creation, so onCreate
 * does not wait for it.
 */
package com.aliyun.alink.page.soundbox;

import android.app.Application;

import com.aliyun.alink.AlinkApplication;

import unnamed.ThreadUtils;
import unnamed.IMSdkInitializer;

public class SoundBoxApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // 在后台任务中初始化YWSDK
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                // Passes the AlinkApplication instance rather than this object.
                IMSdkInitializer.initYWSDK(AlinkApplication.getInstance());
            }
        }, false);

    }
}
