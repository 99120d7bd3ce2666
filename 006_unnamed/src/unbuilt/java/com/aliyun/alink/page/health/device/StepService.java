/*
 * Runs step counting in an Android service tied to the logged-in user. onCreate takes a bus
 * channel id, subscribes to user info change events and calls initHealthKit, and onStartCommand
 * calls it again. After the first run, if a user is logged in, the health kit is available and a
 * counter is supported, initHealthKit asks DeviceApi for the device property through
 * StepUuidCallback. beginStep, reached through beginStepOf, builds, configures and starts a
 * StepCounterApi for the user, and login changes restart or tear it down. The SDK's onStart and
 * onStop callbacks keep the started flag, and MyBinder hands bound clients the service itself.
 */
package com.aliyun.alink.page.health.device;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.sdk.health.cofing.NetworkEnvironment;
import com.aliyun.alink.sdk.health.listener.OnStepCounterStatusListener;
import com.aliyun.alink.utils.ALog;

import java.io.File;

import unnamed.AppConfig;
import unnamed.AuidRegisterTask;
import unnamed.DeviceApi;
import unnamed.FileDeleteTask;
import unnamed.HealthUtils;
import unnamed.PreferenceUtils;
import unnamed.SdkConfig;
import unnamed.StepCounterApi;
import unnamed.StepDataUploader;
import unnamed.StepUuidCallback;
import unnamed.StorageUtils;
import unnamed.ThreadUtils;
import unnamed.UploadConfig;

public class StepService extends Service implements IChannel, OnStepCounterStatusListener {

    private final MyBinder binder = new MyBinder();

    private int channelId;
    private boolean started;
    private StepCounterApi stepCounter;
    /**
     * Volatile so that a write in onDestroy is seen by beginStep on any thread; once it is true,
     * beginStep builds no counter.
     */
    private volatile boolean destroyed;

    private void initHealthKit() {
        // The flag defaults to true, so the first call only clears the health cache and flips the
        // flag to false. Counting is set up from the next call on, for example a later
        // onStartCommand.
        if(PreferenceUtils.getBoolean(this, "tagTryAginRegisterUUID", true)) {
            PreferenceUtils.setBoolean(this, "tagTryAginRegisterUUID", false);
            HealthUtils.clearHealthCache(this);
        } else if(LoginBusiness.isLogin() && HealthUtils.isAvailableHealthKit(this)) {
            StepCounterApi stepCounterApi = new StepCounterApi();
            if(stepCounterApi.isStepCounterSupported(this)) {
                StepUuidCallback callback = new StepUuidCallback(this);
                DeviceApi.getDeviceProperty(this, callback);
            }
        }
    }

    /**
     * Static entry point that forwards to the private beginStep, so code outside the class can
     * start counting.
     */
    public static void beginStepOf(StepService service) {
        service.beginStep();
    }

    /**
     * Synchronized and guarded by the null check, so repeated calls build only one counter.
     */
    private synchronized void beginStep() {
        ALog.i("StepService", "process beginStep");
        if(stepCounter == null && !destroyed) {
            cleanOversizedStepFile();
            int networkEnvironment = 0;
            AConfigure.MTopEnv mtopEnv = AConfigure.getMTopEnv();
            // PreRelease maps to 1 and Online to 2; every other environment keeps 0.
            switch (mtopEnv) {
                case PreRelease:
                    networkEnvironment = 1;
                    break;
                case Online:
                    networkEnvironment = 2;
                    break;
            }
            stepCounter = new StepCounterApi();
            AppConfig appConfig = new AppConfig(AConfigure.getMTopAppKey(), AConfigure.getAppVersion(), "deviceId", AConfigure.getTTID(), networkEnvironment);
            SdkConfig config = stepCounter.getConfig();
            config.setAppConfig(appConfig);
            NetworkEnvironment networkConfig = config.getNetworkEnvironment();
            networkConfig.networkType = NetworkEnvironment.NetworkType._3g;
            networkConfig.setUploadTaskClass(StepDataUploader.class);
            networkConfig.setRegisterDeviceTaskClass(AuidRegisterTask.class);

            UploadConfig uploadConfig = config.getUploadConfig();
            // Upload thresholds: a minimum count of 10, no minimum interval and no retries.
            uploadConfig.minUploadCount = 10;
            uploadConfig.minInterval = 0;
            uploadConfig.maxRetries = 0;
            config.getCollectionConfig().collectInterval = 340;
            // The listener is registered before starting, so the SDK's onStart callback reaches
            // this service.
            stepCounter.registerListener(this);
            stepCounter.startStepCounter(this, LoginBusiness.getUserId());
        }
    }

    private void cleanOversizedStepFile() {
        if(StorageUtils.isReadySDCard()) {
            String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File f = new File(sdCardPath, "step_data_list.txt");
            if(f.exists()) {
                long fileSize = f.length();
                // delete the step log once it exceeds 10 MB
                if(fileSize > 10485760L) {
                    // Deletion runs as a submitted task instead of on the calling thread.
                    ThreadUtils.submitTask(new FileDeleteTask(this, f), false);
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, so each onStartCommand passes through the first-run flag
        // check again.
        initHealthKit();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel id is taken once here and is later used by blockChannel and cancelChannel.
        channelId = AlinkApplication.getInstance().generateChannelID();
        // Events are delivered by method name, so renaming onUserInfoChangedEvent would stop them.
        AlinkApplication.attachBroadcastListener(this, "onUserInfoChangedEvent", UserInfoChangedEvent.class);
        initHealthKit();
    }

    @Override
    public void onDestroy() {
        // Set first, so a beginStep arriving during or after teardown does nothing.
        destroyed = true;
        if(stepCounter != null) {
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
        // The SDK has already reported a stop, so the counter is only unregistered and dropped,
        // and a later beginStep can build a new one.
        if(stepCounter != null)
            stepCounter.unregisterListener(this);
        stepCounter = null;
    }

    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        if(LoginBusiness.isLogin()) {
            // A logged-in user with a live counter has it restarted with the current user id; with
            // no counter, setup goes back through initHealthKit.
            if(stepCounter != null) {
                stepCounter.startStepCounter(this, LoginBusiness.getUserId());
            } else {
                initHealthKit();
            }
        } else {
            // On logout the counter is stopped and its cache cleared; with no counter, a temporary
            // StepCounterApi still clears the cache.
            if(stepCounter != null) {
                stepCounter.stopStepCounter();
                stepCounter.unregisterListener(this);
                stepCounter.clearCache(this.getApplicationContext());
                stepCounter = null;
            } else {
                new StepCounterApi().clearCache(this.getApplicationContext());
            }
        }
    }

    public boolean isStart() {
        // Reflects the SDK's onStart and onStop callbacks, not whether the service itself is
        // running.
        return started;
    }

    public int getChannelID() {
        return channelId;
    }

    public void blockChannel(boolean b) {
        // Both channel calls act on the application bus with the id taken in onCreate.
        AlinkApplication.getInstance().getBus().blockChannel(this.getChannelID(), b);
    }

    public void cancelChannel() {
        AlinkApplication.getInstance().getBus().cancelChannel(this.getChannelID());
    }

    public class MyBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }
}
