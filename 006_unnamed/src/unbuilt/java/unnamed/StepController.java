/*
 * Singleton step counter. startStep validates the config, creates a Handler on the caller's Looper
 * and registers the device, and RegisterCallback2 then calls startPedometer. Database work,
 * uploads and start/stop changes are posted as Messages to MessageHandler: 1 saves records, 2
 * deletes, 3 loads for a listener, 1001 marks running, 1002 stops and 1003 triggers an upload.
 * started is set when a start is requested, running only when 1001 arrives. Messages are dropped
 * while the handler is null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.alink.sdk.health.IController;
import com.aliyun.alink.sdk.health.cofing.NetworkEnvironment;
import com.aliyun.alink.sdk.health.listener.OnLoadListener;
import com.aliyun.alink.sdk.health.listener.OnStepCounterStatusListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StepController implements IController {

    private Handler handler;

    /**
     * A copy-on-write list lets listeners be added or removed while a notification loop is
     * iterating. Duplicates are not filtered.
     */
    private CopyOnWriteArrayList<OnStepCounterStatusListener> statusListeners = new CopyOnWriteArrayList<OnStepCounterStatusListener>();

    private boolean running;//表示是否成功开启
    private boolean started;

    /**
     * This is volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private volatile static StepController instance;

    final static SdkConfig SDK_CONFIG = new SdkConfig();

    static {
        SDK_CONFIG.setNetworkEnvironment(new NetworkEnvironment("AUS", NetworkEnvironment.NetworkType.wifi));
        SDK_CONFIG.setCollectionConfig(new CollectionConfig(600000L, 100));
        SDK_CONFIG.setUploadConfig(new UploadConfig(600000L, 100));
    }

    Context context;

    private StepRecordUtil stepRecordUtil;

    StepUploader uploadTask;

    StepSession pedometerHelper;

    private StepDatabase stepDatabase;

    private StepController() {

    }

    public static StepController getInstance() {
        if (instance == null) {
            synchronized (StepController.class) {
                if (instance == null) {
                    instance = new StepController();
                }
            }
        }
        return instance;
    }

    public synchronized void startStep(Context context, String userId) {
        // A repeated start does nothing. When both flags are already set, listeners get onStart
        // again with "already running" through a 1001 message.
        if (started || running) {
            if (started && running) {
                Message message = new Message();
                message.what = 1001;
                message.obj = "already running";
                postEvent(message);
            }
            return;
        }

        // started is set before validation so a concurrent call is rejected. A failed check resets
        // it, either directly or through the stop message posted by postError.
        started = true;
        // This returns true on failure, and then registration is skipped.
        if (checkStartPreconditions(context, userId)) {
            return;
        }

        this.context = context.getApplicationContext();
        stepRecordUtil = new StepRecordUtil(this.context, userId);

        SDK_CONFIG.setUserConfig(new UserConfig(userId));

        // Requires getCollectionConfig to be set, as the static block does.
        stepRecordUtil.setUpperLimitStep(getConfig().getCollectionConfig().cacheLimit);
        registerDevice();
    }

    private boolean checkStartPreconditions(Context context, String userId) {
        //初始化Log开关
        SDK_CONFIG.debugEnabled = DebugUtils.isApkDebugable(context);

        if (handler == null) {
            // A Handler needs a Looper. Without one, postError could not deliver anything, so
            // listeners are told directly and started is reset here.
            if (Looper.myLooper() == null) {
                //抛出线程异常
                for (OnStepCounterStatusListener listener : statusListeners) {
                    listener.onStop("Start Thread not Looper");
                }
                if (SdkConfig.debugEnabled) {
                    Log.e("StepSDK.Controller", "Start Thread not Looper");
                }
                started = false;
                return true;
            }
            handler = new Handler(Looper.myLooper(), new MessageHandler());
        }

        // The handler is created before these checks so that each postError below is actually
        // delivered.
        if (context == null) {
            postError("Context is null");
            return true;
        }
        //检查初始化异常
        AppConfig appConfig = SDK_CONFIG.getAppConfig();
        if(appConfig == null){
            postError("AppConfig not prepare");
            return true;
        }

        int env = appConfig.environment;
        // environment must be 0, 1 or 2, and appKey, appSecret and ttid must be non-empty.
        if(TextUtils.isEmpty(appConfig.appKey) || TextUtils.isEmpty(appConfig.appSecret) || TextUtils.isEmpty(appConfig.ttid) ||
                (env != 0 && env != 1 && env != 2)){
            postError("AppConfig init Exception");
            return true;
        }

        if(TextUtils.isEmpty(userId)){
            postError("userId is empty");
            return true;
        }
        return false;
    }

    private void registerDevice() {
        // Registration runs asynchronously. RegisterCallback2 later calls startPedometer or
        // postError.
        RegisterTask task = new RegisterTask();
        task.setController(this);
        //注册时读取默认的网络环境配置信息
        task.setNetworkEnvironmentType(getConfig().getNetworkEnvironment().environmentType);
        task.setTTID(getConfig().getAppConfig().ttid);
        task.setDeviceId(getConfig().getAppConfig().deviceId);
        task.setEnvironment(getConfig().getAppConfig().environment);
        task.setCallBack(new RegisterCallback2(this));
        task.execute(context);
    }

    void postError(String msg){
        Message message = new Message();
        message.what = 1002;
        message.obj = msg;
        postEvent(message);
    }

    final void startPedometer() {
        // A stop handled before registration finishes clears started, so a late success does not
        // start counting.
        if (started) {
            stepDatabase = new StepDatabase(context);
            // Any earlier session is unregistered before it is replaced.
            if (pedometerHelper != null) {
                pedometerHelper.unRegisterPedometer();
            }
            pedometerHelper = new StepSession(this, context);
            pedometerHelper.start();
            pedometerHelper.registerPedometer();

            //溢出检测
            trimOverflowSteps();
        }
    }

    /**
     * Trimming is posted as a message 2 carrying SQL, so the delete runs on the handler thread.
     */
    private void trimOverflowSteps() {
        //获取数据库大小
        long dbSize = stepDatabase.getDBSize(context);
        long maxSize = getConfig().getCollectionConfig().cacheSizeBytes;

        //删除 dbSize - maxSize 对应的 记录数
        if (dbSize != -1 && dbSize > maxSize) {
            // The excess bytes are divided by 65 to get a record count. An excess of 650 removes
            // 10 records, and an excess under 65 gives 0, so nothing is deleted. A size of -1
            // skips trimming.
            int recordCount = (int) ((dbSize - maxSize) / 65L);
            if (recordCount <= 0) {
                return;
            }
            String deleteSQL = StepDatabase.generateDeleteMoreSteps(recordCount);

            Message message = new Message();
            message.what = 2;
            message.obj = deleteSQL;
            postEvent(message);
        }
    }

    public synchronized void stopStep() {
        // The stop itself happens in the 1002 handler. If the handler is already null, the message
        // is dropped.
        if(running || started){
            Message message = new Message();
            message.what = 1002;
            message.obj = "stop StepConter";
            postEvent(message);
        }
    }

    public void realStopPedometer() {
        if (pedometerHelper != null) {
            pedometerHelper.unRegisterPedometer();
        }
        pedometerHelper = null;
        stepDatabase = null;
        // With the handler cleared, later events are discarded, and the next startStep creates a
        // fresh handler.
        handler = null;
    }

    public static boolean isStepCounterSupported(Context context) {
        boolean isSupported = false;

        // Requires API 19 or later. The feature flag is checked first, then the SensorManager as a
        // fallback.
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final PackageManager packageManager = context.getPackageManager();
            isSupported = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);

            if (!isSupported) {
                isSupported = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
            }
        }

        return isSupported;
    }

    public void startUpload() {
        //上一次上传已完成才开始新的上传
        if (uploadTask == null || uploadTask.isComplete()) {

            //第一次上传：只记录时间和步数
            //上传时间间隔已经到了 -> 上传开始
            long lastUploadTime = getStepRecordUtil().getLastUploadTime();
            long current = System.currentTimeMillis();
            // A stored time of -1 means nothing has been recorded yet. The first call only saves
            // the current time and step count as a baseline and uploads nothing.
            if (lastUploadTime == -1) {
                getStepRecordUtil().setLastUploadTime(current);
                getStepRecordUtil().setLastUploadStep(pedometerHelper.getStepCount());
            } else if (current - lastUploadTime >= getConfig().getUploadConfig().minInterval) {
                uploadSteps(getConfig().getNetworkEnvironment().networkType, getConfig().getUploadConfig().maxRetries);
            }
        }
    }

    /**
     * @param maxRetries 如果是自动开始上传的， 则当数据在上传的过程中，自动重试
     */
    private void uploadSteps(NetworkEnvironment.NetworkType networkType, int maxRetries) {
        if (!isNetworkSuitable(networkType)) {//网络条件不适合则不上传
            return;
        }

        if (SdkConfig.debugEnabled) {
            Log.i("StepSDK.Controller", "prepare upload");
        }
        uploadTask = new StepUploader(this, context);

        StepLoadListener listener = new StepLoadListener(this, maxRetries);

        //预转载缓存，当数据缓存条数超过后开始上传
        loadAll(listener, getConfig().getUploadConfig().minUploadCount);
    }

    private boolean isNetworkSuitable(NetworkEnvironment.NetworkType networkType) {
        boolean result = true;
        if(!NetworkUtils.isNetworkAvailable(context)){
            result = false;
        }else{
            String currentType = NetworkUtils.getNetworkType(context);
            // A mobile setting accepts any available connection. WIFI accepts any setting, and the
            // match is case-sensitive.
            if(networkType.getIdValue() == NetworkEnvironment.NetworkType.mobile.getIdValue()){
                return result;
            }
            //如果连接上了WIFI，且是自动
            if(!TextUtils.isEmpty(currentType)){
                if(currentType.equals("WIFI")){
                    return result;
                }
                if(currentType.equalsIgnoreCase("4G")){
                    // On 4G, 3G or 2G the configured type's id must be at least that generation's
                    // id. An empty or unrecognised current type needs at least the 2G id.
                    if(networkType.getIdValue() < NetworkEnvironment.NetworkType._4g.getIdValue()){
                        result = false;
                    }
                    return result;
                }
                if(currentType.equalsIgnoreCase("3G")){
                    if(networkType.getIdValue() < NetworkEnvironment.NetworkType._3g.getIdValue()){
                        result = false;
                    }
                    return result;
                }
                if(currentType.equalsIgnoreCase("2G")){
                    if(networkType.getIdValue() < NetworkEnvironment.NetworkType._2g.getIdValue()){
                        result = false;
                    }
                    return result;
                }
            }
            if(networkType.getIdValue() < NetworkEnvironment.NetworkType._2g.getIdValue()){
                result = false;
            }
        }
        return result;
    }

    @Override
    public void store(StepRecord record) {
        if (record != null) {
            // A failed save is swallowed and only logged in debug builds. The record is then lost.
            try {
                stepDatabase.saveStep(record);
            } catch (Exception e) {
                if (SdkConfig.debugEnabled) {
                    if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                        Log.i("StepSDK.Controller", e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void deleteStep(StepRecord record) {
        if (record != null) {
            // Unlike store, failures here propagate. deleteSteps wraps each call in its own catch.
            stepDatabase.deleteStep(String.valueOf(record.id));
        }
    }

    public static String generateDeleteSQL(long end, long max, String auuid) {
        return StepDatabase.generateDeleteSQL(end, max, auuid);
    }

    @Override
    public void deleteSteps(List<StepRecord> stepRecords) {
        if (stepRecords != null) {
            for (StepRecord stepRecord : stepRecords) {
                if (stepRecord != null) {
                    try {
                        deleteStep(stepRecord);
                    } catch (Exception e) {
                        if (SdkConfig.debugEnabled) {
                            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                Log.i("StepSDK.Controller", e.getMessage());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public StepRecordUtil getStepRecordUtil() {
        return stepRecordUtil;
    }

    @Override
    public SdkConfig getConfig() {
        return SDK_CONFIG;
    }

    @Override
    public void postEvent(Message message) {
        if (message != null) {
            // Events sent before start or after stop, while the handler is null, are silently
            // discarded.
            if (handler != null) {
                handler.sendMessage(message);
            }
            //未开始，消息不发送，丢弃
        }
    }

    public void loadAll(OnLoadListener listener, int max) {
        if (listener != null) {
            Message message = new Message();
            message.what = 3;
            message.obj = listener;
            message.arg1 = max;
            postEvent(message);
        }
    }

    /**
     * 注册监听器
     */
    public void registerListener(OnStepCounterStatusListener listener) {
        if (listener != null) {
            statusListeners.add(listener);
        }
    }

    /**
     * 反注册
     */
    public void unregisterListener(OnStepCounterStatusListener listener) {
        if (listener != null) {
            statusListeners.remove(listener);
        }
    }

    /**
     * @return pedometerHelper
     * @deprecated
     */
    @Deprecated
    public StepSession getCollectionHelper() {
        return pedometerHelper;
    }

    static class RefreshRunnable implements Runnable {
        StepController controller;

        public RefreshRunnable(StepController controller) {
            this.controller = controller;
        }

        @Override
        public void run() {
            if (controller != null && controller.pedometerHelper != null) {
                controller.pedometerHelper.refreshStep();
            }
        }
    }

    public void refreshStep() {
        if (started && running) {
            // The refresh runs later on the handler thread. RefreshRunnable rechecks
            // pedometerHelper because a stop may have run in the meantime.
            handler.post(new RefreshRunnable(this));
        }
    }

    public void clearCache(Context context) {
        // With a handler, clearing is queued behind pending database messages. Without one, the
        // cache is cleared at once on the calling thread.
        if (handler != null) {
            handler.post(new ClearCacheTask(this, context));
        } else {
            CacheUtils.clear(context);
        }
    }

    class MessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1: {//保存步数
                    if (message.obj == null) {
                        return true;
                    }
                    if (message.obj instanceof List) {
                        List<StepRecord> list = (List<StepRecord>) message.obj;
                        // A batch is stored record by record. Each save error is swallowed inside
                        // store.
                        for (int i = 0, size = list.size(); i < size; i++) {
                            store(list.get(i));
                        }
                    } else if (message.obj instanceof StepRecord) {
                        store((StepRecord) message.obj);
                    }

                    if (SdkConfig.debugEnabled) {
                        Log.i("StepSDK.Controller", "DB_SAVE");
                    }

                    if (!running) {
                        return true;
                    }
                    //超过存储上限自动上传
                    startUpload();
                    return false;
                }
                case 2: {//删除步数
                    if (message.obj != null) {
                        if (message.obj instanceof StepRecord) {
                            deleteStep((StepRecord) message.obj);
                        } else if (message.obj instanceof List) {
                            deleteSteps((List<StepRecord>) message.obj);
                        } else if (message.obj instanceof String) {
                            // A String is treated as raw delete SQL, as sent by trimOverflowSteps.
                            stepDatabase.excDeleteSQL((String) message.obj);
                        }
                    }

                    if (SdkConfig.debugEnabled) {
                        Log.i("StepSDK.Controller", "DB_DELETE");
                    }

                    //删除成功后，改sharedPreference的upload时间
                    if (uploadTask != null && uploadTask.isComplete()) {
                        if (message.obj != null) {

                            getStepRecordUtil().setLastUploadStep(uploadTask.uploadedStep);
                            getStepRecordUtil().setLastUploadTime(uploadTask.uploadTime);
                            if (uploadTask.hasMore && running) {
                                uploadSteps(getConfig().getNetworkEnvironment().networkType, 0);//最大循环为0,只执行一次不循环
                            }
                        }
                        uploadTask = null;
                    }
                    return false;
                }
                case 3: {//加载步数
                    if (!running) {
                        return true;
                    }
                    if (SdkConfig.debugEnabled) {
                        Log.i("StepSDK.Controller", "DB_LOAD_STEP");
                    }

                    OnLoadListener listener = (OnLoadListener) message.obj;
                    if (listener != null) {
                        List<StepRecord> days = null;
                        try {
                            // A positive arg1 caps the number of records loaded. On a load
                            // exception the listener receives null.
                            if (message.arg1 > 0) {
                                days = stepDatabase.loadListSteps(getConfig().getUserConfig().userId, message.arg1);
                            } else {
                                days = stepDatabase.loadListSteps(getConfig().getUserConfig().userId);
                            }
                        } catch(Exception e){
                            if (SdkConfig.debugEnabled) {
                                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                    Log.i("StepSDK.Controller", e.getMessage());
                                }
                            }
                        }
                        // The listener is skipped if a stop happened while loading.
                        if (running && started) {
                            listener.onLoad(days);
                        }
                        return true;
                    }
                    return false;
                }
                case 1002: {//停止
                    // started is cleared before the session is torn down. Listeners are notified
                    // only when the message carries text.
                    started = false;

                    realStopPedometer();

                    running = false;
                    if (message.obj != null) {
                        if (SdkConfig.debugEnabled) {
                            Log.i("StepSDK.Controller", "stop " + message.obj.toString());
                        }

                        for (OnStepCounterStatusListener listener : statusListeners) {
                            listener.onStop(message.obj.toString());
                        }
                    }
                    return false;
                }
                case 1003: {//触发上传
                    if (running) {
                        startUpload();
                    }
                    return false;
                }
                case 1001: {//开启成功
                    // running is set here and nowhere else, so uploads, loads and refreshes stay
                    // inactive until a 1001 message is handled.
                    running = true;
                    if (message.obj != null) {
                        if (SdkConfig.debugEnabled) {
                            Log.i("StepSDK.Controller", "start " + message.obj.toString());
                        }

                        for (OnStepCounterStatusListener listener : statusListeners) {
                            listener.onStart(message.obj.toString());
                        }
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }
    }
}
