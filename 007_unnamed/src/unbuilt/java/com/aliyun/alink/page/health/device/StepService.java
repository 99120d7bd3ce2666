/*
 * Android service that runs the step counter SDK for the logged-in user and listens for user info
 * broadcasts. onCreate takes a bus channel id, subscribes to UserInfoChangedEvent and checks
 * device registration, and onStartCommand repeats that check. Step counting starts only through
 * startStepCounter, which configures and starts a new StepCounter; the counter is dropped when the
 * SDK stops, when the user logs out and when the service is destroyed. The started flag follows
 * the SDK's onStart and onStop callbacks, and the IChannel methods pass this service's channel id
 * to the application bus.
 */
package com.aliyun.alink.page.health.device;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.sdk.health.cofing.NetworkEnvironment;
import com.aliyun.alink.sdk.health.listener.OnStepCounterStatusListener;
import com.aliyun.alink.utils.ALog;

import unnamed.DevicePropertyCallback;
import unnamed.DeviceProperties;
import unnamed.PrefsUtils;
import unnamed.RegisterDeviceTask;
import unnamed.UploadTask;
import unnamed.ChartUtils;
import unnamed.StepCounter;
import unnamed.StepAppConfig;
import unnamed.StepConfig;
import unnamed.UploadConfig;

/**
 * Desction:设备相关的service
 */
public class StepService extends Service implements IChannel, OnStepCounterStatusListener {

    /**
     * Returned by onBind so that bound clients can obtain this service instance.
     */
    private final MyBinder binder = new MyBinder();
    private boolean started;
    private int channelId;

    private StepCounter stepCounter;
    /**
     * Volatile so that the value written in onDestroy is visible to beginStep on any thread; once
     * it is true, beginStep creates no new counter.
     */
    private volatile boolean destroyed;

    //与外界相连  拿到service对象
    public class MyBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    /**
     * Static entry point through which callers outside the class reach the private, synchronized
     * beginStep.
     */
    public static void startStepCounter(StepService stepService) {
        stepService.beginStep();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        channelId = AlinkApplication.getInstance().generateChannelID();
        AlinkApplication.attachBroadcastListener(this, "onUserInfoChangedEvent", UserInfoChangedEvent.class);
        checkRegistration();
    }

    private void checkRegistration() {

        //判断是否需要重新注册UUID
        boolean needCacheDel = PrefsUtils.getBoolean(this,
                "tagTryAginRegisterUUID",
                true);
        // The flag defaults to true, so the very first check clears the health cache and turns the
        // flag off without requesting device properties. Later checks request them only if the
        // user is logged in, the health kit is available and the device supports step counting.
        if (needCacheDel) {
            PrefsUtils.setBoolean(this,
                    "tagTryAginRegisterUUID",
                    false);
            //先删除缓存
            ChartUtils.clearHealthCache(this);

        } else {
            if (LoginBusiness.isLogin()
                    && ChartUtils.isAvailableHealthKit(this)
                    && new StepCounter().isStepCounterSupported(this)) {
                DeviceProperties.getDeviceProperty(this, new DevicePropertyCallback(this));
            }
        }
    }

    private synchronized void beginStep() {
        //环境变量：0 默认。1 预发，2 线上
        ALog.i("StepService", "process beginStep");
        // An existing counter is reused, so repeated calls start the SDK only once until the
        // counter is cleared.
        if (stepCounter == null && !destroyed) {
            int env = 0; // 默认
            AConfigure.MTopEnv topEnv = AConfigure.getMTopEnv();
            // Any MTopEnv value other than PreRelease or Online keeps env at 0.
            switch (topEnv) {
                case PreRelease:
                    env = 1;//预发
                    break;
                case Online:
                    env = 2;//线上
                    break;
            }
            stepCounter = new StepCounter();
            //初始化Sdk的配置信息
            StepAppConfig appConfig = new StepAppConfig(AConfigure.getMTopAppKey(), AConfigure.getAppVersion(), "deviceId", AConfigure.getTTID(),
                    env);
            StepConfig stepConfig = stepCounter.getConfig();
            //设置Top信息
            stepConfig.setAppConfig(appConfig);

            //网络环境配置
            NetworkEnvironment networkEnvironment = stepConfig.getNetworkEnvironment();
            networkEnvironment.d = NetworkEnvironment.NetworkType._3g;//默认3G环境
            networkEnvironment.setUploadTaskClass(UploadTask.class);
            networkEnvironment.setRegisterDeviceTaskClass(RegisterDeviceTask.class);
            //数据上传配置
            UploadConfig uploadConfig = stepConfig.getUploadConfig();
            uploadConfig.c = 10;
            uploadConfig.a = 0;
            uploadConfig.b = 0 * 60 * 1000;
            stepConfig.getCollectionConfig().c = 340;
            //注册监听器
            stepCounter.registerListener(this);
            stepCounter.startStepCounter(this, LoginBusiness.getUserId());
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkRegistration();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The destroyed flag is set before the counter is released, so any later beginStep call
        // does nothing.
        destroyed = true;
        if (stepCounter != null) {
            stepCounter.stopStepCounter();
            stepCounter.unregisterListener(this);
            stepCounter = null;
        }
        AlinkApplication.detachBroadcastListener(this);
        started = false;
        super.onDestroy();
    }

    @Override
    public void onStart(String s) {
        ALog.i("StepService", "--onStart--" + s);
        started = true;
    }

    @Override
    public void onStop(String s) {
        ALog.i("StepService", "--onStop--" + s);
        started = false;
        if (stepCounter != null) {
            stepCounter.unregisterListener(this);
        }
        // Clearing the reference lets a later beginStep build a fresh counter.
        stepCounter = null;
    }

    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        // On login, an existing counter is restarted with the new user id; with no counter, the
        // registration check runs again. On logout, the counter is stopped and released.
        if (LoginBusiness.isLogin()) {
            if (stepCounter != null) {
                stepCounter.startStepCounter(this, LoginBusiness.getUserId());
            } else {
                checkRegistration();
            }
        } else {//未登录状态停止计步
            if (stepCounter != null) {
                stepCounter.stopStepCounter();
                stepCounter.unregisterListener(this);
                stepCounter = null;
            }
        }
    }

    public boolean isStart() {
        return started;
    }

    @Override
    public int getChannelID() {
        return this.channelId;
    }

    @Override
    public void blockChannel(boolean block) {
        // Both channel operations act on the id assigned in onCreate, so they only make sense
        // after onCreate has run.
        AlinkApplication.getInstance().getBus().blockChannel(getChannelID(), block);

    }

    @Override
    public void cancelChannel() {
        AlinkApplication.getInstance().getBus().cancelChannel(getChannelID());
    }
}
