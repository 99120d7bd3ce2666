/*
 * Holds the single SDK controller that an app initializes, starts and stops; it wires up the
 * helper singletons, tracks the current session and relays events to the app's registered
 * callbacks. init must run first, because startConnect and the update check read appContext, and
 * release clears it again. startConnect records the user data, marks the session started and posts
 * an encrypted update check. ControllerHandler2 then handles the later steps on messageHandler,
 * such as the broker query, the connect and the reporting of results. started and
 * queryBrokerThread together decide whether a new session may begin, and the error notifications
 * stop the session before informing listeners, except for the codes they exempt.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;

import com.zalnolio.cloudcc.activity.DialogStatusListener;
import com.zalnolio.smartsdk.CCHelperActivityManager;
import com.zalnolio.smartsdk.ControlledCallbacks;
import com.zalnolio.smartsdk.OnControllerListener;
import com.zalnolio.smartsdk.SdkBroadcastReceiver;
import com.zalnolio.smartsdk.StatusControlledCallbacks;
import com.zalnolio.smartsdk.activityManager.WindowCallbackWrapper;
import com.zalnolio.smartsdk.task.TaskThread;
import com.zalnolio.smartsdk.utils.CChelperToolUtil;
import com.zalnolio.smartsdk.utils.Logger;
import com.zalnolio.smartsdk.utils.SharedPreferencesUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the foreground listener handed to WindowCallbackWrapper and as an
 * uncaught-exception handler that releases the SDK and kills the process.
 */
@SuppressLint("NewApi")
public class SdkController implements WindowCallbackWrapper.OnForegroundChangedListener, Thread.UncaughtExceptionHandler {

    private final int sdkType = 1;
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static SdkController instance;
    Logger logger = Logger.getInstance();
    /**
     * Application context, set by init and set to null by release; onProcessForegroundChanged does
     * nothing while it is null.
     */
    Context appContext;
    /**
     * Set by handler case 10. stopConnect aborts and joins it, and while it is alive
     * checkAlreadyStarted refuses a new session.
     */
    QueryBrokerThread queryBrokerThread;
    /**
     * Set by startConnect and again by handler case 12. It is cleared by stopConnect, by a failed
     * request build and by a cancelled upgrade dialog.
     */
    boolean started;
    /**
     * When true, an update notice also opens DialogActivity, and confirming that dialog starts the
     * broker query.
     */
    boolean customMode = false;
    /**
     * These session values are copied in startConnect and read by handler cases 10 and 12.
     */
    String userId = "";
    String appId = "";
    String channel = "";
    String token = "";
    Map<String, String> serverParams;
    /**
     * Both callback lists are guarded by synchronizing on the list itself, and the notify methods
     * iterate over a copied array.
     */
    private ArrayList<ControlledCallbacks> controlledCallbacks = new ArrayList<ControlledCallbacks>();
    private ArrayList<StatusControlledCallbacks> statusCallbacks = new ArrayList<StatusControlledCallbacks>();
    /**
     * Created during construction, so this Handler binds to the looper of the thread that first
     * calls getInstance, and that thread must have one; all handler cases run there.
     */
    Handler messageHandler = new ControllerHandler2(this);
    ;
    DialogStatusListener dialogListener = new DialogCallback(this);
    ;
    OnControllerListener controllerListener = new ControllerListenerImpl(this);
    ;
    /**
     * Holds one keyboard listener per activity class name. It is created lazily, reused across
     * attachKeyboardListener calls, and emptied by release.
     */
    HashMap<String, SoftKeyboardListener> layoutListeners;

    String providerId = "";

    private Application.ActivityLifecycleCallbacks activityCallbacks = new ActivityLifecycleHandler(this);

    private boolean keyboardShown = false;
    private ViewFinder viewFinder = new ViewFinder();
    private boolean inBackground = false;

    /**
     * Shared by the init task and the broker connect task. startInitThread replaces it only when
     * the thread is no longer alive, while startConnectImpl replaces it on every call.
     */
    private Thread connectThread = null;

    Thread spareThread = null;

    /**
     * obj carries the payload; a boolean argument is autoboxed into the Boolean that the handler
     * later unboxes.
     */
    void sendMessage(int msg, Object obj) {
        Message m = messageHandler.obtainMessage(msg);
        m.obj = obj;
        m.sendToTarget();
    }

    final void sendEvent(int msg) {
        Message m = messageHandler.obtainMessage(msg);
        m.sendToTarget();
    }

    /**
     * These helpers put a result code in arg1 under codes 2, 1, 3 and 21, and ControllerHandler2
     * passes it to the matching notify method.
     */
    final void sendServerError(int code) {
        Message m = messageHandler.obtainMessage(2);
        m.arg1 = code;
        m.sendToTarget();
    }

    final void sendBrokerError(int code) {
        Message m = messageHandler.obtainMessage(1);
        m.arg1 = code;
        m.sendToTarget();
    }

    final void sendLoginRespond(int code) {
        Message m = messageHandler.obtainMessage(3);
        m.arg1 = code;
        m.sendToTarget();
    }

    final void sendVideoConnectResult(int code) {
        Message m = messageHandler.obtainMessage(21);
        m.arg1 = code;
        m.sendToTarget();
    }

    QueryBrokerThread.QueryCallback brokerCallback = new QueryBrokerCallback(this);

    /**
     * Both the null check and the creation run under the class lock, so concurrent first calls
     * share one instance.
     */
    public static SdkController getInstance() {
        synchronized (SdkController.class) {
            if (instance == null) {
                instance = new SdkController();
            }
            return instance;
        }

    }

    private SdkController() {

    }

    /**
     * Logs the full stack trace and releases SDK resources, then kills the current process, so
     * nothing runs after this handler.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.d("devuser", "uncaughtException ex=" + stackTraceToString(ex));
        release();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * A null throwable gives an empty string. Otherwise printStackTrace writes the trace, causes
     * included, into a StringWriter.
     */
    private String stackTraceToString(Throwable throwable) {
        String ret = "";
        if (throwable == null)
            return ret;

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.close();
        ret = sw.toString();
        return ret;
    }

    @Override
    public void onProcessForegroundChanged(String actName, boolean background) {
        // Events are ignored before init and after release, while appContext is null.
        if (appContext == null) {
            return;
        }
        providerId = actName;
        inBackground = background;

        // 共享或会话进行中时，延迟通知界面状态变化
        if (CameraController.getInstance().getState() == 1
                || RemoteSessionManager.getSessionManager().getState() == 1) {
            Message message = Message.obtain();

            // A message is posted only while the camera state or the session state is 1. It is 15
            // if background is true, and 14 if background is false and isBackground also reports
            // the app as not in the background. For example, background false with isBackground
            // true posts nothing.
            if (background || !CChelperToolUtil.isBackground(appContext)) {
                if (background) {
                    message.what = 15;
                } else {
                    message.what = 14;
                }
                messageHandler.sendMessageDelayed(message, 700);
            }
        }
    }

    public void setCustomMode(boolean customMode) {
        this.customMode = customMode;
        CCHelperController.getInstance().setCustomMode(customMode);
        logger.d("custom mode =" + customMode);

    }

    /**
     * Replaces the activity window's callback with a WindowCallbackWrapper whose listener is this
     * controller, so onProcessForegroundChanged receives its reports.
     */
    void hookWindowCallback(final Activity activity) {
        Window window = activity.getWindow();
        WindowCallbackWrapper callback = new WindowCallbackWrapper(activity);
        callback.setListener(this);
        window.setCallback(callback);
    }

    public boolean isKeyboardShown() {
        return this.keyboardShown;
    }

    public boolean isInBackground() {
        return this.inBackground;
    }

    /**
     * Only windows whose view tree contains at least one EditText get a listener. Removing the
     * listener before adding it keeps a single registration when the same activity is attached
     * again, and the version check picks the removal method that exists on the running API level.
     * Any exception, such as a failed ViewGroup cast, is printed and skipped.
     */
    public void attachKeyboardListener(Activity activity) {

        Window window = activity.getWindow();
        if (window != null) {
            try {
                ViewGroup rootView = (ViewGroup) window.getDecorView()
                        .getRootView();
                if (viewFinder.findViewsOfType(rootView, EditText.class).size() > 0) {
                    if (layoutListeners == null) {
                        layoutListeners = new HashMap<>();
                    }

                    // Keyed by getLocalClassName, so two instances of the same activity class
                    // share one listener, which follows the most recently attached window.
                    SoftKeyboardListener listener = layoutListeners.get(activity.getLocalClassName());
                    if (listener == null) {
                        listener = new SoftKeyboardListener();
                        layoutListeners.put(activity.getLocalClassName(), listener);
                    }
                    listener.setWindow(activity.getWindow());

                    if (listener != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                        } else {
                            activity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(listener);
                        }
                    }

                    activity.getWindow().getDecorView()
                            .getViewTreeObserver()
                            .addOnGlobalLayoutListener(listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Detects the soft keyboard from layout passes and toggles audio when the keyboard opens or
     * closes during a camera session. setWindow must be called before the listener is added,
     * because onGlobalLayout reads window.
     */
    class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private Window window;

        public void setWindow(Window window) {
            this.window = window;
        }

        private boolean keyboardVisible = false;

        @Override
        public void onGlobalLayout() {

            Rect r = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(r);
            @SuppressWarnings("deprecation")
            int screenHeight = window.getWindowManager().getDefaultDisplay()
                    .getHeight();

            // The screen height not covered by the visible frame is taken as the keyboard height,
            // and more than a sixth of the screen counts as shown. With a 1920 px screen and a
            // frame from 0 to 1100, 820 exceeds 320, so the keyboard is shown; a frame from 0 to
            // 1860 leaves 60, so it is not.
            int keyboardHeight = screenHeight - (r.bottom - r.top);
            keyboardShown = keyboardHeight > screenHeight / 6;

            // Audio changes only when the state differs from the previous layout and the camera
            // state is 1, so audio is enabled while the keyboard is shown and disabled when it
            // hides.
            if (CameraController.getInstance().getState() == 1
                    && Boolean.compare(keyboardShown, keyboardVisible) != 0) {
                setAudioEnabled(keyboardShown);
            }

            keyboardVisible = keyboardShown;
        }

        public boolean isKeyboardVisible() {
            return keyboardVisible;
        }

    }

    /**
     * A null context is logged and ignored. An Activity context also gets its window callback
     * hooked, and everything else is stored and initialized against the application context.
     */
    public void init(Context context) {
        if (context == null) {
            logger.ee("init failed: application context is null");
            return;
        }

        if (context instanceof Activity) {
            hookWindowCallback((Activity) context);
        }

        appContext = context.getApplicationContext();
        // The init task starts before the subsystems below are set up, so it runs alongside the
        // rest of init. The unregister-then-register that follows keeps a single lifecycle
        // registration when init is called more than once.
        startInitThread(context);

        ((Application) appContext).unregisterActivityLifecycleCallbacks(activityCallbacks);
        ((Application) appContext).registerActivityLifecycleCallbacks(activityCallbacks);

        CCHelperController.getInstance().init(appContext);

        BrokerManager.getInstance().init(appContext);
        RemoteSessionManager.getSessionManager().init(appContext);
        CameraController.getInstance().init(appContext);

        CCHelperActivityManager.getInstance().init();

        // 动态注册广播接收器.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("devuser_eng_action");
        intentFilter.addAction("devuser_test_change_appinfo_action");
        intentFilter.addAction("devuser_test_server_action");
        // Registered with the DUMP permission, so only senders that hold that permission can
        // deliver these actions to the receiver.
        appContext.registerReceiver(receiver, intentFilter, android.Manifest.permission.DUMP, null);
    }

    /**
     * Only one init task runs at a time: a call made while the previous task is alive starts
     * nothing, even for a different context.
     */
    private void startInitThread(Context context) {
        if (connectThread == null || !connectThread.isAlive()) {
            connectThread = new TaskThread(context).setTask(new SdkControllerInitTask(this, context));
            connectThread.start();
        }
    }

    /**
     * stopConnect runs first, while the subsystems still exist. Clearing appContext at the end
     * makes onProcessForegroundChanged ignore later events, and init must run again before
     * startConnect.
     */
    public void release() {
        stopConnect(false);
        ((Application) appContext).unregisterActivityLifecycleCallbacks(activityCallbacks);

        CCHelperController.getInstance().setListener(null);
        CCHelperController.getInstance().release();
        BrokerManager.getInstance().release();

        RemoteSessionManager.getSessionManager().release();

        CameraController.getInstance().release();
        CCHelperActivityManager.getInstance().release();

        if (receiver != null) {
            appContext.unregisterReceiver(receiver);
        }

        if (layoutListeners != null && !layoutListeners.isEmpty()) {
            layoutListeners.clear();
            layoutListeners = null;
        }

        appContext = null;
        customMode = false;
    }

    public void autoRegister(Context context) {
        logger.i("start auto register");
        new AutoRegisterThread(context).start();
    }

    /**
     * Answers a duplicate start with login code 0, which notifyLoginRespond passes on without
     * stopping the running session.
     */
    private boolean checkAlreadyStarted() {
        boolean ret = false;

        if (started
                || (queryBrokerThread != null && queryBrokerThread.isAlive())) {
            logger.d("Already start");
            sendLoginRespond(0);
            ret = true;
        }
        return ret;
    }

    public void setAudioEnabled(boolean enabled) {
        CCHelperController.getInstance().setAudioEnabled(enabled);
    }

    /**
     * Requires init, because appContext is used to store the user id and to build the request.
     * started is set before the update check is sent, so a second call made while the check is
     * pending is turned away by checkAlreadyStarted.
     */
    public void startConnect(String userId, String appId, Map<String, String> serverParams, String sdkVersion, String channel, String token) {
        if (checkAlreadyStarted()) {
            return;
        }

        this.userId = userId;
        this.appId = appId;
        this.channel = channel;
        this.token = token;
        SharedPreferencesUtils.setUserId(appContext, this.userId);

        DebugLog.d("startConnect-->" + this.userId);

        started = true;
        this.serverParams = serverParams;
        requestServerInfo(sdkVersion);
    }

    /**
     * Each field is encrypted by DesCrypto with the same fresh random string, extraField, which is
     * itself sent Base64-encoded under extra. check_key is an MD5 hex digest taken twice over a
     * fixed prefix, the device id, the app key, the Bluetooth MAC, extraField and a fixed suffix.
     */
    private void requestServerInfo(String sdkVersion) {
        JSONObject data = new JSONObject();
        try {
            DeviceInfoProvider cryptoUtil = new DeviceInfoProvider();
            String appKey = cryptoUtil.getAppKey(appContext);
            String extraField = DesCrypto.generateRandomString();
            String deviceId = cryptoUtil.getDeviceId(appContext);
            String bluetoothMac = DeviceUtils.getBtMac(appContext);

            String checkKey = DeviceInfoProvider.md5Hex("update_check_smart"
                    + deviceId + "_" + appKey + bluetoothMac + extraField + "_examplecorp");
            checkKey = DeviceInfoProvider.md5Hex(checkKey);
            data.putOpt("sdk_id", DesCrypto.encrypt(extraField, String.valueOf(sdkType)));
            data.putOpt("sdk_version", DesCrypto.encrypt(extraField, sdkVersion));
            data.putOpt("device_id", DesCrypto.encrypt(extraField, deviceId));
            data.putOpt("app_key", DesCrypto.encrypt(extraField, appKey));
            data.putOpt("btmac", DesCrypto.encrypt(extraField, bluetoothMac));
            data.putOpt("extra", Base64.encodeToString(extraField.getBytes(),
                    Base64.DEFAULT));
            data.putOpt("check_key", DesCrypto.encrypt(extraField, checkKey));
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure ends the attempt: started is cleared, and broker error 0 travels
            // through the handler to notifyBrokerError.
            started = false;
            sendBrokerError(0);
            return;
        }

        // The whole JSON text is Base64-encoded as the POST body sent to
        // ServerUrls.updateCheckUrl; Base64.DEFAULT inserts line breaks, and UpdateCheckCallback
        // receives the response.
        com.zalnolio.smartsdk.utils.HttpRequest request = new com.zalnolio.smartsdk.utils.HttpRequest(
                "POST", ServerUrls.updateCheckUrl, Base64.encodeToString(data.toString().getBytes(), Base64.DEFAULT),
                new UpdateCheckCallback(this));
        request.send();
    }

    public void stop() {
        stopConnect(true);
    }

    /**
     * @param disconnectToWeb 是否释放媒体并通知停止连接
     */
    void stopConnect(boolean disconnectToWeb) {
        // The broker query is aborted and joined, so the caller waits until that thread ends; an
        // interrupt is printed and shutdown continues. With disconnectToWeb true, media is also
        // released, ControlledCallbacks get onStopConnect and a 200 ms pause follows before
        // CCHelperController.stop, and started is cleared at the end.
        if (queryBrokerThread != null && queryBrokerThread.isAlive()) {
            queryBrokerThread.abort();
            try {
                queryBrokerThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        queryBrokerThread = null;
        logger.d("stop query broker thread!");
        if (disconnectToWeb) {
            CCHelperController.getInstance().releaseMedia();
            notifyStopConnect();

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
                logger.d("stop query broker thread!");
            }
        }
        CCHelperController.getInstance().stop();

        started = false;
    }

    /**
     * The toggle and respond methods only post messages, so the CCHelperController calls run on
     * the handler's looper whatever thread the app calls from.
     */
    public void toggleDesktopShared(boolean runBackground) {
        sendMessage(9, runBackground);
    }

    public void toggleVoice(boolean enabled) {
        sendMessage(8, enabled);
    }

    public void respondRemoteDesktopRequest(boolean access) {
        sendMessage(24, access);
    }

    public void respondSatisfactionRequest(int satisfaction) {
        Message m = messageHandler
                .obtainMessage(25);
        m.arg1 = satisfaction;
        m.sendToTarget();
    }

    public void respondCameraRequest(boolean access) {
        sendMessage(26, access);
    }

    public void respondProviderBusy(boolean reconnect) {
        sendMessage(27, reconnect);
    }

    /**
     * The checks run in order: an empty or malformed IP reports broker error 5, and a port outside
     * 0 to 65535, such as 70000, reports 2. Only after both pass does a BrokerConnectTask start on
     * a new TaskThread, replacing connectThread.
     */
    void startConnectImpl(String serverIp, int serverPort) {

        if (TextUtils.isEmpty(serverIp)) {
            logger.e("serverIp is empty!");
            sendBrokerError(5);
        } else {
            Log.d("devuser", "startConnectImpl");
            DeviceInfoProvider cryptoUtil = new DeviceInfoProvider();
            boolean check = cryptoUtil.isValidIpAddress(serverIp);
            if (!check) {
                logger.e("serverIp is invalid!");
                sendBrokerError(5);
            } else {
                if (serverPort < 0 || serverPort > 65535) {
                    logger.e(serverPort + " is invalid!");
                    sendBrokerError(2);
                } else {
                    connectThread = new TaskThread(appContext).setTask(new BrokerConnectTask(this, serverIp, serverPort));
                    connectThread.start();
                }
            }
        }
    }

    /**
     * Stops the session first, so listeners are told of the error with started already false.
     */
    protected void notifyBrokerError(int errorCode) {
        stopConnect(false);
        Object[] listeners = getControlledCallbacks();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                Object l = listeners[i];
                if (l instanceof ControlledCallbacks) {
                    ((ControlledCallbacks) l).onBrokerError(errorCode);
                }
            }
        }
    }

    /**
     * Server error 6 is passed to listeners without stopping the session; any other code stops it
     * first.
     */
    protected void notifyServerError(int errorCode) {
        if (errorCode != 6)
            stopConnect(false);
        Object[] listeners = getControlledCallbacks();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                Object l = listeners[i];
                if (l instanceof ControlledCallbacks) {
                    ((ControlledCallbacks) l).onServerError(errorCode);
                }
            }
        }
    }

    /**
     * Stops the session before reporting the new version, so the broker query runs again only if
     * the upgrade dialog posts event 10.
     */
    protected void notifySdkUpdateTips(String newVersion,
                                       String updateDescription) {
        stopConnect(false);
        Object[] listeners = getControlledCallbacks();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                Object l = listeners[i];
                if (l instanceof ControlledCallbacks) {
                    ((ControlledCallbacks) l).onSDKUpdateTips(newVersion,
                            updateDescription);
                }
            }
        }
    }

    /**
     * Login codes 0, 2, 3 and 21 keep the session running; any other code, say 4, stops it before
     * listeners are told.
     */
    protected void notifyLoginRespond(int respondCode) {
        switch (respondCode) {
            case 0:
            case 2:
            case 3:
            case 21:
                break;
            default:
                stopConnect(false);
        }
        Object[] listeners = getControlledCallbacks();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                Object l = listeners[i];
                if (l instanceof ControlledCallbacks) {
                    ((ControlledCallbacks) l).onLoginRespond(respondCode);
                }
            }
        }
    }

    /**
     * Stops nothing itself; stopConnect calls it when disconnectToWeb is true.
     */
    protected void notifyStopConnect() {
        Object[] listeners = getControlledCallbacks();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                Object l = listeners[i];
                if (l instanceof ControlledCallbacks) {
                    ((ControlledCallbacks) l).onStopConnect();
                }
            }
        }
    }

    /**
     * Like the status notifications below, this copies the StatusControlledCallbacks list and
     * calls each entry, and a null copy means no listener is registered.
     */
    protected void notifyProviderBusy() {
        Object[] listeners = getStatusCallbacks();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                Object l = listeners[i];
                if (l instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) l).onProviderBusy();
                }
            }
        }
    }

    protected void notifyConnectSuccess(String type) {
        Object[] listeners = getStatusCallbacks();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                Object l = listeners[i];
                if (l instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) l).onConnectSuccess(type);
                }
            }
        }
    }

    protected void notifyRequestDesktopShared() {
        Object[] listeners = getStatusCallbacks();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                Object l = listeners[i];
                if (l instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) l).onRequestDesktopShared();
                }
            }
        }
    }

    protected void notifySwitchProvider() {
        Object[] listeners = getStatusCallbacks();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                Object l = listeners[i];
                if (l instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) l).onSwitchProvider();
                }
            }
        }
    }

    protected void notifyRequestSatisfaction() {
        Object[] listeners = getStatusCallbacks();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                Object l = listeners[i];
                if (l instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) l).onRequestSatisfaction();
                }
            }
        }
    }

    protected void notifyRequestOpenCamera(int openCameraType) {
        Object[] listeners = getStatusCallbacks();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                Object l = listeners[i];
                if (l instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) l)
                            .onRequestOpenCamera(openCameraType);
                }
            }
        }
    }

    protected void notifyDesktopSharedResult(int code) {
        Object[] listeners = getStatusCallbacks();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                Object l = listeners[i];
                if (l instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) l).onDesktopSharedResult(code);
                }
            }
        }
    }

    protected void notifyCameraStatus(int type, boolean enable) {
        Object[] listeners = getStatusCallbacks();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                Object l = listeners[i];
                if (l instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) l).onCameraStatus(type, enable);
                }
            }
        }
    }

    public boolean isStart() {
        return started;
    }

    /**
     * Duplicates are allowed: a listener added twice gets each event twice, and each unregister
     * call removes one occurrence.
     */
    public void registerControlledCallbacks(ControlledCallbacks listener) {
        synchronized (controlledCallbacks) {
            controlledCallbacks.add(listener);
        }
    }

    public void unregisterControlledCallbacks(ControlledCallbacks listener) {
        synchronized (controlledCallbacks) {
            controlledCallbacks.remove(listener);
        }
    }

    /**
     * Returns a snapshot, or null when the list is empty, so a listener may unregister during
     * dispatch without changing the array being looped over.
     */
    private Object[] getControlledCallbacks() {
        Object[] listeners = null;
        synchronized (controlledCallbacks) {
            if (controlledCallbacks.size() > 0)
                listeners = controlledCallbacks.toArray();
        }
        return listeners;

    }

    public void registerStatusControlledCallbacks(
            StatusControlledCallbacks listener) {
        synchronized (statusCallbacks) {
            statusCallbacks.add(listener);
        }
    }

    public void unregisterStatusControlledCallbacks(
            StatusControlledCallbacks listener) {
        synchronized (statusCallbacks) {
            statusCallbacks.remove(listener);
        }
    }

    private Object[] getStatusCallbacks() {
        Object[] listeners = null;
        synchronized (statusCallbacks) {
            if (statusCallbacks.size() > 0)
                listeners = statusCallbacks.toArray();
        }
        return listeners;
    }

    /**
     * 接收SDK内部使用的广播
     */
    private BroadcastReceiver receiver = new SdkBroadcastReceiver(this);

    /**
     * Passed straight to CCHelperController on the calling thread rather than through the handler.
     */
    public void setCustomSurfaceView(SurfaceView view) {
        CCHelperController.getInstance().setCustomSurfaceView(view);
    }

}
