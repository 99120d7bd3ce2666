/*
 * Android service that runs the step counter for the logged-in user once the account's registered
 * device matches this phone. verifyDeviceAndStart runs on create, on each start command and on
 * login changes. On the very first run it only clears the health cache. After that it fetches
 * devices and calls beginStep when the first device's UUID equals this phone's, clearing the cache
 * otherwise. beginStep configures one StepCounterFacade. Counter callbacks set the started flag,
 * and onDestroy stops the counter. Clients bind through MyBinder.
 */
package com.aliyun.alink.page.health.device;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.sdk.health.cofing.NetworkEnvironment;
import com.aliyun.alink.sdk.health.listener.OnStepCounterStatusListener;
import com.aliyun.alink.utils.ALog;

import java.io.File;
import java.util.List;

import unnamed.AppConfig2;
import unnamed.AppUtils;
import unnamed.DeviceBindingAction;
import unnamed.DeviceRegistrar;
import unnamed.FileUtils2;
import unnamed.SharedPreferencesUtils2;
import unnamed.StepConfig;
import unnamed.StepCounterFacade;
import unnamed.StepDataUploader;
import unnamed.ThreadUtils;
import unnamed.UploadConfig;

public class StepService extends Service implements IChannel, OnStepCounterStatusListener {


    /**
     * beginStep treats null as "not running". The field becomes null again in onStop, onDestroy
     * and on logout.
     */
    private StepCounterFacade stepCounter;
    private final MyBinder binder = new MyBinder();
    private int channelId;
    /**
     * Follows the counter's onStart and onStop callbacks, not whether beginStep ran.
     */
    private boolean started;
    /**
     * Set in onDestroy and read in beginStep, which may run later from the device query callback.
     * It keeps such a late callback from starting a counter on a destroyed service.
     */
    private volatile boolean destroyed;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched once and reused by blockChannel and cancelChannel.
        channelId = AlinkApplication.getInstance().generateChannelID();
        // User info events are delivered by method name to onUserInfoChangedEvent.
        AlinkApplication.attachBroadcastListener(this, "onUserInfoChangedEvent", UserInfoChangedEvent.class);
        verifyDeviceAndStart();
    }

    private void verifyDeviceAndStart() {
        // 首次运行时只清理健康缓存，不启动计步
        if (SharedPreferencesUtils2.getBoolean(this, "tagTryAginRegisterUUID", true)) {
            SharedPreferencesUtils2.setBoolean(this, "tagTryAginRegisterUUID", false);
            AppUtils.clearHealthCache(this);
        } else {
            if (LoginBusiness.isLogin() && AppUtils.isAvailableHealthKit(this)) {
                StepCounterFacade stepCounterFacade = new StepCounterFacade();
                // The support check uses a separate facade that is thrown away afterwards.
                boolean isSupported = stepCounterFacade.isStepCounterSupported(this);
                if (isSupported) {
                    DeviceRegistrar.getDeviceProperty(this, new ResultCallBack<List<Device>>() {
                        @Override
                        public void onSuccess(List<Device> devices) {
                            if (devices != null && devices.size() != 0) {
                                Device device = devices.get(0);
                                String uuid = AppUtils.getMyUUID(StepService.this);
                                // Only the first device is compared. A mismatch, an empty or null
                                // list, or a failure all end in clearing the health cache.
                                boolean equals = TextUtils.equals(devices.get(0).deviceUUID, uuid);
                                if (equals) {
                                    ALog.i("StepService", "UUID=" + device.deviceUUID);
                                    ALog.i("StepService", "AUID=" + device.auid);
                                    beginStep();
                                    return;
                                }
                            }
                            AppUtils.clearHealthCache(StepService.this);
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            AppUtils.clearHealthCache(StepService.this);
                        }
                    });
                }
            }
        }
    }


    /**
     * Synchronized, together with the null check, so calls from onCreate, onStartCommand and the
     * event path create at most one counter.
     */
    private synchronized void beginStep() {
        ALog.i("StepService", "process beginStep");
        if (stepCounter == null && !destroyed) {
            deleteOversizedStepFile();
            AConfigure.MTopEnv env = AConfigure.getMTopEnv();
            // Environment mapping: PreRelease gives 1, Online gives 2, and any other value stays
            // 0.
            int serverType = 0;
            switch (env) {
                case PreRelease:
                    serverType = 1;
                    break;
                case Online:
                    serverType = 2;
                    break;
            }
            stepCounter = new StepCounterFacade();
            // The device id argument is the literal text "deviceId".
            AppConfig2 appConfig = new AppConfig2(
                    AConfigure.getMTopAppKey(),
                    AConfigure.getAppVersion(),
                    "deviceId",
                    AConfigure.getTTID(),
                    serverType);
            StepConfig config = stepCounter.getConfig();
            config.setAppConfig(appConfig);
            NetworkEnvironment networkEnvironment = config.getNetworkEnvironment();
            networkEnvironment.networkType = NetworkEnvironment.NetworkType._3g;
            networkEnvironment.setUploadTaskClass(StepDataUploader.class);
            networkEnvironment.setRegisterDeviceTaskClass(DeviceBindingAction.class);
            UploadConfig uploadConfig = config.getUploadConfig();
            // Upload settings: threshold 10, no interval and no minimum step count. 340 is set as
            // the collection upper limit.
            uploadConfig.uploadThreshold = 10;
            uploadConfig.uploadIntervalMillis = 0L;
            uploadConfig.minUploadSteps = 0;
            config.getCollectionConfig().upperLimitStep = 340;
            // Registered before starting, so a status callback raised during start reaches this
            // service.
            stepCounter.registerListener(this);
            stepCounter.startStepCounter(this, LoginBusiness.getUserId());
        }
    }

    // 删除过大的文件
    private void deleteOversizedStepFile() {
        if (FileUtils2.isReadySDCard()) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            final File file = new File(path, "step_data_list.txt");
            // 1024 * 1024 * 10 is 10,485,760 bytes. Only a larger file in the external storage
            // root is deleted, and the deletion runs as a background task.
            if (file.exists() && file.length() > (1024 * 1024 * 10)) {
                // 子线程删除步数文件
                ThreadUtils.submitTask(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A failure is only logged by its message.
                            file.delete();
                        } catch (Throwable e) {
                            ALog.e("StepService", e.getMessage());
                        }
                    }
                }, false);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        verifyDeviceAndStart();
        // Returns the default Service result, so restart behaviour is left to the platform
        // default.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Set first, so a device query callback that arrives later sees it before beginStep could
        // build a new counter.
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
    public void onStart(String taskId) {
        ALog.i("StepService", "--onStart--" + taskId);
        started = true;
    }

    @Override
    public void onStop(String taskId) {
        ALog.i("StepService", "--onStop--" + taskId);
        started = false;
        // Only drops the counter reference, so a later verifyDeviceAndStart can build a fresh one.
        if (stepCounter != null) {
            stepCounter.unregisterListener(this);
        }
        stepCounter = null;
    }

    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        if (LoginBusiness.isLogin()) {
            if (stepCounter != null) {
                // On login, a live counter is restarted with the current user id; without one the
                // full device check runs.
                stepCounter.startStepCounter(this, LoginBusiness.getUserId());
            } else {
                verifyDeviceAndStart();
            }
        } else {
            if (stepCounter != null) {
                stepCounter.stopStepCounter();
                stepCounter.unregisterListener(this);
                // On logout, the counter's cache is cleared. When there is no counter, a new
                // facade is created only to clear the cache.
                stepCounter.clearCache(getApplicationContext());
                stepCounter = null;
            } else {
                StepCounterFacade stepCounterFacade = new StepCounterFacade();
                stepCounterFacade.clearCache(getApplicationContext());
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
    public void blockChannel(boolean isBlocking) {
        // Both channel calls use the id obtained in onCreate.
        AlinkApplication.getInstance().getBus().blockChannel(getChannelID(), isBlocking);
    }

    @Override
    public void cancelChannel() {
        AlinkApplication.getInstance().getBus().cancelChannel(getChannelID());
    }


    public class MyBinder extends Binder {

        public StepService getService() {
            return StepService.this;
        }
    }

}
