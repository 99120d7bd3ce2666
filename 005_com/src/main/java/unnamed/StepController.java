/*
 * A singleton that runs the step SDK lifecycle. startStep validates the configuration and
 * registers the device and user remotely. On success it builds the database and a StepCollector
 * fed by the pedometer. Database work and start or stop events are sent through postEvent as
 * Messages to one Handler bound to the Looper of the thread that first called startStep, so
 * MessageHandler runs them one at a time on that thread. The starting and started flags gate each
 * phase. Uploads are triggered by saves or check messages and load records through the same queue.
 * The last-upload state is committed when the delete that follows a finished upload arrives.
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
import com.aliyun.alink.sdk.health.register.ICallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StepController implements IController {

    private static volatile StepController instance = null;
    private Context context;

    private UploadTask uploadTask;

    private StepDatabase database;

    /**
     * Copy-on-write so listeners can be added or removed while start and stop notifications
     * iterate over them.
     */
    private CopyOnWriteArrayList<OnStepCounterStatusListener> listeners = new CopyOnWriteArrayList<>();

    private StepCollector collectionHelper;

    private StepRecordUtil recordUtil;

    /**
     * Shared with StepCounterFacade. The static block supplies defaults, but AppConfig2 stays null
     * until a caller sets it, and startStep fails without it.
     */
    static final StepConfig config = new StepConfig();

    /**
     * Created lazily in checkStartParams and set to null by realStopPedometer. While it is null,
     * postEvent drops messages.
     */
    private Handler handler;
    private boolean started;
    /**
     * starting is set when a start begins and cleared by the stop message. started is set only by
     * message 1001 and cleared by 1002.
     */
    private boolean starting;

    static {
        // Default collection interval is 10 * 60 * 1000 = 600000 ms with a record limit of 100.
        // Uploads run at most every 600000 ms and need at least 100 steps.
        config.setNetworkEnvironment(new NetworkEnvironment("AUS", NetworkEnvironment.NetworkType.wifi));
        config.setCollectionConfig(new CollectionConfig(10 * 60 * 1000, 100));
        config.setUploadConfig(new UploadConfig(600000L, 100));
    }

    private StepController() {
    }

    public static StepController getInstance() {
        if (null == instance) {
            synchronized (StepController.class) {
                if (null == instance) {
                    instance = new StepController();
                }
            }
        }

        return instance;
    }

    /**
     * A call made while a start is under way (starting set, started not yet) does nothing. When
     * both flags are set, it re-posts 1001 so listeners get onStart("already running") instead of
     * a second registration.
     */
    public synchronized void startStep(Context context, String userId) {
        if (!this.starting && !this.started) {
            this.starting = true;
            // checkStartParams returns true when the start must be abandoned; it has already
            // reported the reason.
            if (checkStartParams(context, userId)) {
                return;
            }

            // Stores the application context rather than the caller's, so the singleton does not
            // hold a short-lived component.
            this.context = context.getApplicationContext();
            this.recordUtil = new StepRecordUtil(this.context, userId);

            config.setUserConfig(new UserConfig(userId));

            this.recordUtil.setUpperLimitStep(getConfig().getCollectionConfig().upperLimitStep);

            // Registration is asynchronous; collection starts only from its success callback.
            registerDevice();
        } else if (this.starting && this.started) {
            // start 防重复
            Message msg = new Message();
            msg.what = 1001;
            msg.obj = "already running";
            postEvent(msg);
        }
    }

    /**
     * Besides validating, this refreshes debugMode and creates the handler on first use. If the
     * thread has no Looper, there is no handler to post through, so listeners get onStop directly
     * and starting is reset here. Every later failure goes through postStop, whose 1002 message
     * resets starting.
     */
    private boolean checkStartParams(Context context, String userId) {

        StepConfig.debugMode = AppUtils2.isApkDebugable(context);

        String errorMsg = null;
        if (null == handler) {
            if (null == Looper.myLooper()) {
                for (OnStepCounterStatusListener listener : listeners) {
                    listener.onStop("Start Thread not Looper");
                }

                if (StepConfig.debugMode) {
                    Log.e("StepSDK.Controller", "Start Thread not Looper");
                }
                this.starting = false;
                return true;
            }
            // Binds all message handling to this thread's Looper; later starts reuse the handler
            // until a stop clears it.
            handler = new Handler(Looper.myLooper(), new MessageHandler());
        }
        if (null == context) {
            errorMsg = "Context is null";
            postStop(errorMsg);
            return true;
        }
        AppConfig2 appConfig = config.getAppConfig();
        if (null == appConfig) {
            errorMsg = "AppConfig not prepare";
            postStop(errorMsg);
            return true;
        }
        int env = appConfig.environment;
        // environment must be 0, 1 or 2, so a value of 3 is rejected even when appKey, appSecret
        // and ttid are all present.
        if (TextUtils.isEmpty(appConfig.appKey)
                || TextUtils.isEmpty(appConfig.appSecret)
                || TextUtils.isEmpty(appConfig.ttid)
                || ((env != 0)
                && (env != 1)
                && (env != 2))) {
            errorMsg = "AppConfig init Exception";
            postStop(errorMsg);
            return true;
        }
        if (TextUtils.isEmpty(userId)) {
            errorMsg = "userId is empty";
            postStop(errorMsg);
            return true;
        }
        return false;
    }

    /**
     * 设备和账号
     */
    private void registerDevice() {

        // The registrar gets the network name, ttid, device id and environment from the shared
        // config; execute runs against the stored application context.
        DeviceRegister deviceRegister = new DeviceRegister();
        deviceRegister.setController(this);
        deviceRegister.setNetworkEnvironmentType(getConfig().getNetworkEnvironment().name);
        deviceRegister.setTTID(getConfig().getAppConfig().ttid);
        deviceRegister.setDeviceId(getConfig().getAppConfig().deviceId);
        deviceRegister.setEnvironment(getConfig().getAppConfig().environment);
        deviceRegister.setCallBack(new ICallBack() {
            @Override
            public void onSuccess(String s) {

                if (StepConfig.debugMode) {
                    Log.i("StepSDK.Controller", "register device success");
                }

                // The success payload is parsed as JSON, and both uuid and auid must be non-empty;
                // if either is missing, the start is stopped.
                com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(s);
                String deviceId = json.getString("uuid");
                String userId = json.getString("auid");

                if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(userId)) {
                    postStop("register device Exception");
                } else {
                    // The identifiers are stored on the record util before collection begins.
                    getStepRecordUtil().setUuid(deviceId);
                    getStepRecordUtil().setAuid(userId);

                    startCollection();
                }
            }

            @Override
            public void onFailure(String s) {
                if (StepConfig.debugMode) {
                    Log.i("StepSDK.Controller", "register device failed " + s);
                }

                // An empty failure text is replaced with a fixed message so listeners always
                // receive a reason.
                String error = TextUtils.isEmpty(s) ? "mtop register device and user failed" : s;
                postStop(error);
            }
        });

        deviceRegister.execute(context);
    }

    /**
     * Stopping is routed through message 1002 so the teardown runs on the handler thread. Nothing
     * happens if the handler is null.
     */
    private void postStop(String error) {
        Message msg = new Message();
        msg.what = 1002;
        msg.obj = error;
        postEvent(msg);
    }

    /**
     * 开始采集
     */
    private void startCollection() {

        // If stopStep ran while registration was pending, starting is already false and a late
        // success is ignored.
        if (!starting) return;

        this.database = new StepDatabase(context);
        // Any collector left from earlier is detached from the pedometer before it is replaced.
        if (collectionHelper != null) {
            collectionHelper.unRegisterPedometer();
        }

        this.collectionHelper = new StepCollector(this, this.context);
        this.collectionHelper.start();
        this.collectionHelper.registerPedometer();

        // 数据库过大时删除部分数据
        trimDatabase();
    }

    /**
     * Example: dbSize 215000 against maxDbSize 204800 leaves 10200, and 10200 / 65 truncates to
     * 156, so a delete for 156 steps is built.
     */
    private void trimDatabase() {
        long dbSize = database.getDBSize(this.context);

        long maxDbSize = getConfig().getCollectionConfig().maxDbSize;
        // A size of -1 skips trimming.
        if (dbSize != -1 && dbSize > maxDbSize) {
            // 直接删除部分数据,不再查询数据,不关注上传状态
            int steps = (int) ((dbSize - maxDbSize) / 65);
            if (steps > 0) {
                // The delete is posted as a raw SQL string, which case 2 passes to excDeleteSQL.
                String sql = StepDatabase.generateDeleteMoreSteps(steps);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = sql;
                postEvent(msg);
            }
        }
    }

    /**
     * Does nothing when neither flag is set; otherwise the stop happens later, when MessageHandler
     * handles 1002.
     */
    public synchronized void stopStep() {
        if (started || starting) {
            Message msg = new Message();
            msg.what = 1002;
            msg.obj = "stop StepConter";
            postEvent(msg);
        }
    }

    /**
     * Clearing handler makes every later postEvent a no-op until the next startStep creates a new
     * one.
     */
    public void realStopPedometer() {
        if (collectionHelper != null) {
            collectionHelper.unRegisterPedometer();
        }
        collectionHelper = null;
        database = null;
        handler = null;
    }

    /**
     * Reports support only on KitKat or newer, when the package manager advertises the step
     * counter feature or a default step counter sensor exists.
     */
    public static boolean isStepCounterSupported(Context context) {
        boolean support = false;
        if (null != context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                PackageManager manager = context.getPackageManager();

                if (manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
                    support = true;
                }

                if (!support) {
                    SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

                    if (null != sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)) {
                        support = true;
                    }
                }
            }
        }
        return support;
    }

    /**
     * 开始上传
     */
    public void startUpload() {
        // 如果还在执行就不再重复
        if (uploadTask == null || uploadTask.isComplete()) {

            // The first check only records a baseline time and step count and uploads nothing.
            // After that, with the default 600000 ms interval, a gap of 599999 ms skips and a gap
            // of 600000 ms uploads.
            long lastUpload = getStepRecordUtil().getLastUploadTime();
            long now = System.currentTimeMillis();
            // 第一次上传
            if (lastUpload == -1) {
                getStepRecordUtil().setLastUploadTime(now);
                getStepRecordUtil().setLastUploadStep(collectionHelper.getStepCount());

                // 大于设定的间隔时间才执行上传
            } else if ((now - lastUpload) >= getConfig().getUploadConfig().uploadIntervalMillis) {
                uploadSteps(getConfig().getNetworkEnvironment().networkType, getConfig().getUploadConfig().minUploadSteps);
            }
        }
    }

    /**
     * Uploads nothing unless the current network suits the configured type. The records are read
     * asynchronously through message 3, and the decision is made in onLoad on the handler thread.
     */
    private void uploadSteps(NetworkEnvironment.NetworkType type, final int minSteps) {
        if (isNetworkSuitable(type)) {
            if (StepConfig.debugMode) {
                Log.i("StepSDK.Controller", "prepare upload");
            }

            // uploadTask is assigned before the load so later startUpload calls find an existing
            // task; onLoad creates it again if a delete message cleared it in the meantime.
            uploadTask = new UploadTask(this, context);
            loadAll(new OnLoadListener() {

                @Override
                public void onLoad(List<StepRecord> list) {

                    if (null == list || list.size() == 0) {
                        uploadTask = null;
                        return;
                    }
                    if (null == uploadTask) {
                        uploadTask = new UploadTask(StepController.this, context);
                    }

                    int count = list.size();
                    // Loading at most uploadThreshold records and getting that many back means
                    // more may be waiting, which leads case 2 to start a follow-up upload.
                    if (count >= getConfig().getUploadConfig().uploadThreshold) {
                        uploadTask.thresholdReached = true;
                    }

                    // 上传条件判断,目前用的是步数阈值
                    if (minSteps > 0) {
                        // Example with minSteps 100: records of 30, 50 and 40 steps sum to 30, 80
                        // and then 120, so the loop stops and the upload goes ahead. Records of 30
                        // and 50 reach only 80, so the task is dropped.
                        int steps = 0;

                        for (int i = 0; i < count; i++) {
                            StepRecord record = list.get(i);

                            steps += record.steps;
                            if (steps >= minSteps) break;
                        }
                        if (steps < minSteps) {
                            uploadTask = null;
                            return;
                        }
                    }

                    if (StepConfig.debugMode) {
                        Log.i("StepSDK.Controller", "real start upload");
                    }

                    // 执行上传,上传成功后更新状态
                    uploadTask.uploadStep = collectionHelper.getStepCount();
                    uploadTask.uploadTime = System.currentTimeMillis();
                    uploadTask.startUpload(list);
                }
            }, getConfig().getUploadConfig().uploadThreshold);
        }
    }

    /**
     * A configured mobile type accepts any available network. Otherwise Wi-Fi always qualifies,
     * and 4G, 3G or 2G qualify when that generation's id is not above the configured type's id. An
     * unknown or empty type is judged as 2G.
     */
    private boolean isNetworkSuitable(NetworkEnvironment.NetworkType suitableType) {
        if (!NetworkUtils3.isNetworkAvailable(context)) return false;

        String current = NetworkUtils3.getNetworkType(context);
        if (suitableType.getIdValue() != NetworkEnvironment.NetworkType.mobile.getIdValue()) {
            if (!TextUtils.isEmpty(current)) {
                if (current.equals("WIFI")) {
                    return true;
                }

                if (current.equalsIgnoreCase("4G")) {
                    return NetworkEnvironment.NetworkType._4g.getIdValue() <= suitableType.getIdValue();
                }

                if (current.equalsIgnoreCase("3G")) {
                    return NetworkEnvironment.NetworkType._3g.getIdValue() <= suitableType.getIdValue();
                }

                if (current.equalsIgnoreCase("2G")) {
                    return NetworkEnvironment.NetworkType._2g.getIdValue() <= suitableType.getIdValue();
                }
            }
            return NetworkEnvironment.NetworkType._2g.getIdValue() <= suitableType.getIdValue();
        }
        return true;
    }

    /**
     * Exceptions are logged in debug mode and swallowed, so one failing record does not stop case
     * 1 from storing the rest of a list.
     */
    @Override
    public void store(StepRecord record) {
        if (null != record) {
            try {
                database.saveStep(record);
            } catch (Exception e) {
                if (StepConfig.debugMode && e != null && !TextUtils.isEmpty(e.getMessage())) {
                    Log.i("StepSDK.Controller", e.getMessage());
                }
            }
        }
    }

    @Override
    public void deleteStep(StepRecord record) {
        if (null != record) {
            // Deletes by the record's numeric id, turned into a string.
            database.deleteStep(String.valueOf(record.id));
        }
    }

    public static String generateDeleteSQL(long startTime, long endTime, String userId) {
        return StepDatabase.generateDeleteSQL(startTime, endTime, userId);
    }

    @Override
    public void deleteSteps(List<StepRecord> list) {
        // Each record is deleted in its own try block, so one failure does not skip the others.
        if (null != list) {
            for (StepRecord record : list) {

                if (null != record) {
                    try {
                        deleteStep(record);

                    } catch (Exception e) {
                        if (StepConfig.debugMode && e != null && !TextUtils.isEmpty(e.getMessage())) {
                            Log.i("StepSDK.Controller", e.getMessage());
                        }
                    }
                }
            }
        }
    }

    @Override
    public StepRecordUtil getStepRecordUtil() {
        return recordUtil;
    }

    @Override
    public StepConfig getConfig() {
        return config;
    }

    @Override
    public void postEvent(Message msg) {
        // A message posted before a start or after a stop is silently dropped.
        if (null != msg && null != handler) {
            handler.sendMessage(msg);
        }
    }

    /**
     * The limit travels in arg1; a value of 0 or less makes case 3 load every record for the user.
     */
    public void loadAll(OnLoadListener listener, int limit) {
        if (null != listener) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = listener;
            msg.arg1 = limit;
            postEvent(msg);
        }
    }

    /**
     * Runs on the handler's thread and handles the message codes used in this class: 1 save, 2
     * delete, 3 load, 1001 started, 1002 stop and 1003 upload check.
     */
    class MessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                // Accepts either a list of records or a single record. After saving, it tries an
                // upload, but only once started is set.
                case 1: // 保存步数

                    if (null == msg.obj) {
                        return true;
                    } else if (msg.obj instanceof List) {
                        List<StepRecord> list = (List<StepRecord>) msg.obj;
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            store(list.get(i));
                        }
                    } else if (msg.obj instanceof StepRecord) {
                        store((StepRecord) msg.obj);
                    }

                    if (StepConfig.debugMode) {
                        Log.i("StepSDK.Controller", "DB_SAVE");
                    }

                    if (!started) return true;

                    startUpload();
                    break;
                // Deletes accept a record, a list or a raw SQL string.
                case 2: // 删除步数

                    if (null != msg.obj) {
                        if (msg.obj instanceof StepRecord) {
                            StepRecord record = (StepRecord) msg.obj;
                            deleteStep(record);
                        } else if (msg.obj instanceof List) {
                            deleteSteps((List<StepRecord>) msg.obj);
                        } else if (msg.obj instanceof String) {
                            database.excDeleteSQL((String) msg.obj);
                        }
                    }

                    if (StepConfig.debugMode) {
                        Log.i("StepSDK.Controller", "DB_DELETE");
                    }

                    // A completed upload is committed only when the delete carried a payload; the
                    // task is cleared either way.
                    if (null != uploadTask && uploadTask.isComplete()) {
                        // local db state update
                        if (null != msg.obj) {
                            getStepRecordUtil().setLastUploadStep(uploadTask.uploadStep);
                            getStepRecordUtil().setLastUploadTime(uploadTask.uploadTime);
                            // 达到了阈值时,在上传完后再进行一次上传
                            if (uploadTask.thresholdReached && started) {
                                // The follow-up upload passes 0 as minSteps, so any non-empty
                                // backlog is sent without the step-sum check.
                                uploadSteps(getConfig().getNetworkEnvironment().networkType, 0);
                            }
                        }
                        uploadTask = null;
                    }
                    break;
                case 1003: // 检查上传

                    if (started) {
                        startUpload();
                    }
                    break;
                // If loading throws, list stays null and onLoad receives null, which the upload
                // listener treats as nothing to send.
                case 3: // 读取步数

                    if (!started) return true;

                    if (StepConfig.debugMode) {
                        Log.i("StepSDK.Controller", "DB_LOAD_STEP");
                    }

                    OnLoadListener listener = (OnLoadListener) msg.obj;
                    if (null != listener) {
                        List<StepRecord> list = null;
                        try {
                            if (msg.arg1 > 0) {
                                list = database.loadListSteps(getConfig().getUserConfig().userId, msg.arg1);
                            } else {
                                list = database.loadListSteps(getConfig().getUserConfig().userId);
                            }
                        } catch (Exception e) {
                            if (StepConfig.debugMode && e != null && !TextUtils.isEmpty(e.getMessage())) {
                                Log.i("StepSDK.Controller", e.getMessage());
                            }
                        }
                        // The flags are checked again because a stop may have been handled between
                        // posting and running.
                        if (started && starting) {
                            listener.onLoad(list);
                        }

                        return true;
                    }
                    break;
                // Marks the controller as started; listeners are told only when the message
                // carries a reason.
                case 1001: // 已启动

                    started = true;
                    if (null != msg.obj) {
                        if (StepConfig.debugMode) {
                            Log.i("StepSDK.Controller", "start " + msg.obj.toString());
                        }
                        for (OnStepCounterStatusListener listener0 : listeners) {
                            listener0.onStart(msg.obj.toString());
                        }
                        return true;
                    }
                    break;
                case 1002: // 停止

                    // Both flags are cleared and the collector is detached, so later loads, saves
                    // and upload checks skip their work.
                    starting = false;
                    realStopPedometer();
                    started = false;

                    if (null != msg.obj) {
                        if (StepConfig.debugMode) {
                            Log.i("StepSDK.Controller", "stop " + msg.obj.toString());
                        }
                        for (OnStepCounterStatusListener listener0 : listeners) {
                            listener0.onStop(msg.obj.toString());
                        }
                    }
                    break;
                default:
                    break;
            }

            // Returning false for messages that break lets the Handler's own handleMessage run as
            // well; early returns of true end handling here.
            return false;
        }
    }

    /**
     * Null listeners are ignored, and the same listener can be added more than once.
     */
    public void registerListener(OnStepCounterStatusListener listener) {
        if (null != listener) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(OnStepCounterStatusListener listener) {
        if (null != listener) {
            listeners.remove(listener);
        }
    }

    @Deprecated
    public StepCollector getCollectionHelper() {
        return collectionHelper;
    }

    /**
     * Only refreshes while fully running. The work is posted to the handler thread so it is
     * ordered with database messages.
     */
    public void refreshStep() {
        if (starting && started) {
            handler.post(new RefreshTask(this));
        }
    }

    /**
     * Reads collectionHelper when it runs, not when it is posted, so a stop handled in between
     * turns the run into a no-op.
     */
    static class RefreshTask implements Runnable {

        StepController controller;

        public RefreshTask(StepController controller) {
            this.controller = controller;
        }

        @Override
        public void run() {

            if (null != controller && null != controller.collectionHelper) {
                controller.collectionHelper.refreshStep();
            }
        }
    }

    /**
     * Runs on the handler thread when one exists, which orders it after queued database work;
     * otherwise it runs on the caller's thread right away.
     */
    public void clearCache(final Context context) {
        if (null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CacheUtils.clear(context);
                }
            });
        } else {
            CacheUtils.clear(context);
        }
    }
}
