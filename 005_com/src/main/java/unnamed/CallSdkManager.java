/*
 * Coordinates a remote-assistance call session. startConnect checks the SDK version over HTTP,
 * then queries a broker on a worker thread, validates the returned address and loads RSA
 * certificates before handing the server address to CallController. Each background result is
 * turned into a numbered message on one Handler, so listener notifications and CallController
 * commands run on that handler's thread. ControlledCallbacks receive connection and error events,
 * while StatusControlledCallbacks receive in-call requests. Activity lifecycle callbacks and a
 * wrapped Window.Callback track focus and soft keyboard state to mute audio or screen sharing.
 * init must run before startConnect, and release undoes what init set up.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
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

import com.zalnolio.cloudcc.activity.DialogActivity;
import com.zalnolio.cloudcc.activity.DialogManager;
import com.zalnolio.cloudcc.activity.DialogStatusListener;
import com.zalnolio.smartsdk.CCHelperActivityManager;
import com.zalnolio.smartsdk.ControlledCallbacks;
import com.zalnolio.smartsdk.OnControllerListener;
import com.zalnolio.smartsdk.StatusControlledCallbacks;
import com.zalnolio.smartsdk.activityManager.WindowCallbackWrapper;
import com.zalnolio.smartsdk.cert.RsaCertInitializer;
import com.zalnolio.smartsdk.utils.CChelperToolUtil;
import com.zalnolio.smartsdk.utils.HttpRequest2;
import com.zalnolio.smartsdk.utils.Logger;
import com.zalnolio.smartsdk.utils.RSAUtils_php;
import com.zalnolio.smartsdk.utils.SharedPreferencesUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务管理类
 */
@SuppressLint("NewApi")
public class CallSdkManager implements WindowCallbackWrapper.OnFocusChangedListener, Thread.UncaughtExceptionHandler {

    /**
     * Lazily created singleton; getInstance creates it under the class lock.
     */
    private static CallSdkManager instance = null;
    private final int sdkType = 1;
    private Logger logger = Logger.getInstance();
    /**
     * Application context set by init and cleared by release; most methods dereference it, so they
     * require init first.
     */
    private Context context;
    /**
     * Set by startConnect and cleared by stopInternal or any failed step. isAlreadyStarted reads
     * it to refuse a second start, and the broker listener reads it to drop an answer that arrives
     * after a stop.
     */
    private boolean started;

    /**
     * When true, a required update also opens DialogActivity. Accepting that dialog continues the
     * connection and cancelling it clears started.
     */
    private boolean customMode = false;

    /**
     * userId, appKey, userParams, userName and userPwd are stored by startConnect and passed on to
     * CallController.startConnect when message 12 arrives.
     */
    private String userId = "";
    private String appKey = "";
    private Map<String, String> userParams;

    private String userName = "";
    private String userPwd = "";

    /**
     * Worker that queries the broker. Message 10 creates it, and stopInternal stops and joins it;
     * its result arrives through brokerListener.
     */
    private BrokerQueryThread brokerThread;

    /**
     * Listeners for connection events. Each access locks the list itself, and notifications
     * iterate a snapshot, so a listener may unregister itself during a callback.
     */
    private ArrayList<ControlledCallbacks> controlledCallbacks = new ArrayList<ControlledCallbacks>();

    /**
     * Listeners for in-call requests, guarded in the same way as controlledCallbacks.
     */
    private ArrayList<StatusControlledCallbacks> statusCallbacks = new ArrayList<StatusControlledCallbacks>();

    /**
     * Keyboard listeners keyed by the activity's local class name, so two instances of one
     * activity class share an entry. The map is created lazily in attachLayoutListener, entries
     * are removed when the activity stops, and release clears the map.
     */
    private HashMap<String, SoftKeyboardListener> layoutListeners;

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that first constructs
     * the singleton, and that thread must have one. Every post helper sends here, so the switch
     * below runs on that one thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Version check passed or the update dialog was accepted, so start the broker
                // query.
                case 10: {
                    brokerThread = new BrokerQueryThread(context, userId, brokerListener);
                    brokerThread.start();
                }
                break;
                // RSA certificates are loaded: reload the public key, install controllerListener
                // and hand the validated broker address and stored credentials to CallController.
                case 12: {
                    RSAUtils_php.initRSAPublicKey(context);
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        String serverIp = bundle.getString("serverIp");
                        int port = bundle.getInt("port");
                        CallController.getInstance().setControllerListener(controllerListener);
                        CallController.getInstance().startConnect(serverIp, port, appKey, userParams, userName, userPwd);
                        started = true;
                        // Leaving here skips the fallback; a message without data falls through to
                        // broker error 0.
                        break;
                    }
                    notifyBrokerError(0);
                }
                break;
                // The server requires an update. Listeners are told, which also stops the session;
                // in custom mode a type-9 dialog is shown as well, and dialogListener handles its
                // outcome.
                case 11: {
                    Bundle content = (Bundle) msg.obj;
                    String newVersion = content.getString("new_version");
                    String updateDesc = content.getString("update_description");
                    logger.d("update"+newVersion+"/ "+updateDesc);
                    notifySdkUpdate(newVersion, updateDesc);

                    if (customMode) {
                        DialogManager.getInstance().addInterface(9, dialogListener);
                        Intent i = new Intent();
                        // NEW_TASK is required because context is the application context, not an
                        // Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setClass(context, DialogActivity.class);
                        // Type 9 links the dialog to the listener registered above and to the type
                        // checks in dialogListener.
                        content.putInt("type", 9);
                        i.putExtras(content);
                        context.startActivity(i);
                    }
                }
                break;
                // Messages 1, 2 and 3 carry the code in arg1, as set by postBrokerError,
                // postServerError and postLoginResult.
                case 1: {
                    notifyBrokerError(msg.arg1);
                }
                break;
                case 2: {
                    notifyServerError(msg.arg1);
                }
                break;
                case 3: {
                    notifyLoginRespond(msg.arg1);
                }
                break;
                case 13: {
                    // Message 13 comes from a failed certificate load in startConnetImpl and is
                    // reported as broker error 0.
                    notifyBrokerError(0);
                }
                break;
                // The broker answered with an address; startConnetImpl validates it before
                // anything connects.
                case 5: {
                    Bundle b = msg.getData();
                    String serverIp = b.getString("broker_ip");
                    int port = b.getInt("broker_port");
                    startConnetImpl(serverIp, port);
                }
                break;
                // Messages 14 and 15 are sent 700 ms after a focus change. 14 mutes screen sharing
                // while focus is lost; 15 mutes video, unmutes screen sharing and stops the RTC
                // client.
                case 14: {
                    CallController.getInstance().setScreenShareMuted(true);
                    logger.d("popup dialog or pull down notification bar");
                }
                break;
                case 15: {
                    CallController.getInstance().setVideoMuted(true);
                    CallController.getInstance().setScreenShareMuted(false);
                    CallController.getInstance().stopRtcClient();
                    logger.d("return to normal");
                }
                break;
                case 16: {
                    // Unmutes video; onActivityStopped makes the same call when the app goes to
                    // the background.
                    CallController.getInstance().setVideoMuted(false);
                    logger.d("app running in background");
                }
                break;
                case 17: {
                    // Messages 17 to 23 relay controllerListener events to the status listeners.
                    notifyProviderBusy();
                }
                break;
                case 18: {
                    notifyConnectSuccess((String) msg.obj);
                }
                break;
                case 19: {
                    notifySwitchProvider();
                }
                break;
                case 20: {
                    notifyRequestDesktopShared();
                }
                break;
                case 21: {
                    notifyDesktopSharedResult(msg.arg1);
                }
                break;
                case 22: {
                    notifyRequestSatisfaction();
                }
                break;
                case 23: {
                    notifyRequestOpenCamera(msg.arg1);
                }
                break;
                case 8: {
                    // Messages 8, 9 and 24 to 27 carry calls from the public toggle and respond
                    // methods. CallController is therefore driven from the handler thread in
                    // posting order; obj holds a Boolean and arg1 holds the satisfaction degree.
                    CallController.getInstance().toggleVoice((Boolean) msg.obj);
                }
                break;
                case 9: {
                    CallController.getInstance().toggleDesktopShared((Boolean) msg.obj);
                }
                break;
                case 24: {
                    CallController.getInstance().respondDesktopShare((Boolean) msg.obj);
                }
                break;
                case 25: {
                    CallController.getInstance().respondSatisfaction(msg.arg1);
                }
                break;
                case 26: {
                    CallController.getInstance().respondCameraRequest((Boolean) msg.obj);
                }
                break;
                case 27: {
                    CallController.getInstance().respondProviderBusy((Boolean) msg.obj);
                }
                break;
                case 28: {
                    // arg1 is the camera type and obj the boxed enabled flag from onCameraStatus.
                    notifyCameraStatus(msg.arg1, ((Boolean) msg.obj).booleanValue());
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs on the handler thread for message 18 and hands the service description to each status
     * listener.
     */
    protected void notifyConnectSuccess(String serviceInfo) {
        // The snapshot is null when nobody is registered, hence the null check.
        Object[] callbacks = getStatusCallbacksSnapshot();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                Object listener = callbacks[i];
                // The instanceof test also skips null entries, which the register methods accept.
                if (listener instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) listener).onConnectSuccess(serviceInfo);
                }
            }
        }
    }

    /**
     * Outcome of the type-9 update dialog: success posts message 10 to carry on with the broker
     * query, and cancel clears started so a later startConnect is accepted.
     */
    private DialogStatusListener dialogListener = new DialogStatusListener() {

        @Override
        public void onSuccess(int type) {
            if (9 == type) {
                postCode(10);
            }
        }

        @Override
        public void onScores(int type, int scores) {
        }

        @Override
        public void onFailure(int type) {

        }

        @Override
        public void onCancel(int type) {
            if (9 == type) {
                started = false;
            }

        }
    };

    /**
     * Callbacks from CallController, which may arrive on other threads. Each one either posts a
     * message to handler or stops the session directly.
     */
    private OnControllerListener controllerListener = new OnControllerListener() {

        @Override
        public void onServerError(int code) {
            postServerError(code);
        }

        @Override
        public void onBrokerError(int code) {
            postBrokerError(code);
        }

        @Override
        public void onLoginRespond(int result) {
            postLoginResult(result);
        }

        @Override
        public void onWaitProvider(boolean waiting) {
            // A provider wait posts code 7; the end of a wait stops the session with full
            // notification.
            if (waiting) {
                postCode(7);
            } else {
                stop();
            }
        }

        @Override
        public void onProviderExit() {
            // The provider leaving stops the session without terminateCall or onStopConnect.
            stopInternal(false);
        }

        @Override
        public void onCancelProgressDialog() {
            stop();
        }

        @Override
        public void onVideoConnectResult(int code) {
            // Sent as message 21, which status listeners receive as onDesktopSharedResult.
            postVideoConnectResult(code);
        }

        @Override
        public void onExit() {
            stop();
        }

        @Override
        public void onProviderBusy() {
            logger.d("onProviderBusy");
            postCode(17);
        }

        @Override
        public void onConnectSuccess(String serviceInfo) {
            logger.d("onConnectSuccess  "+serviceInfo);
            postMessage(18, serviceInfo);
        }

        @Override
        public void onSwitchProvider() {
            logger.d("onSwitchProvider");
            postCode(19);
        }

        @Override
        public void onRequestSharedScreen() {
            logger.d("onRequestSharedScreen");
            postCode(20);
        }

        @Override
        public void onRequestSaticfaction() {
            logger.d("onRequestSaticfaction");
            postCode(22);
        }

        @Override
        public void onRequestOpenCamera(int cameraType) {
            logger.d("onRequestOpenCamera " + cameraType);
            Message msg = handler.obtainMessage(23);
            msg.arg1 = cameraType;
            msg.sendToTarget();
        }

        @Override
        public void onCameraStatus(int cameraType, boolean enable) {
            logger.d("onRequestOpenCamera " + cameraType);
            Message msg = handler.obtainMessage(28);
            msg.arg1 = cameraType;
            // The flag is boxed into obj, and message 28 unboxes it.
            msg.obj = enable;
            msg.sendToTarget();
        }
    };

    /**
     * Each broker error first stops the session without onStopConnect, then reports the code.
     */
    protected void notifyBrokerError(int code) {
        stopInternal(false);
        Object[] callbacks = getControlledCallbacksSnapshot();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                Object listener = callbacks[i];
                if (listener instanceof ControlledCallbacks) {
                    ((ControlledCallbacks) listener).onBrokerError(code);
                }
            }
        }
    }

    protected void notifyServerError(int code) {
        // Code 6 is reported while the session keeps running; every other server error tears the
        // session down first.
        if (code != 6) {
            stopInternal(false);
        }

        Object[] callbacks = getControlledCallbacksSnapshot();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                Object listener = callbacks[i];
                if (listener instanceof ControlledCallbacks) {
                    ((ControlledCallbacks) listener).onServerError(code);
                }
            }
        }
    }

    protected void notifySdkUpdate(String version, String description) {
        // The attempt is ended before listeners learn of the new version.
        stopInternal(false);
        Object[] callbacks = getControlledCallbacksSnapshot();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                Object listener = callbacks[i];
                if (listener instanceof ControlledCallbacks) {
                    ((ControlledCallbacks) listener).onSDKUpdateTips(version, description);
                }
            }
        }
    }

    protected void notifyLoginRespond(int result) {
        // Results 0, 2, 3 and 21 leave the session running, and any other result stops it quietly
        // before listeners are told. For example, result 21 keeps the connection and result 1 ends
        // it.
        switch (result) {
            case 0:
            case 2:
            case 3:
            case 21:
                break;
            default:
                stopInternal(false);
                break;
        }

        Object[] callbacks = getControlledCallbacksSnapshot();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                Object listener = callbacks[i];
                if (listener instanceof ControlledCallbacks) {
                    ((ControlledCallbacks) listener).onLoginRespond(result);
                }
            }
        }
    }

    /**
     * Reached only through stopInternal(true), that is, from stop().
     */
    protected void notifyStopConnect() {
        Object[] callbacks = getControlledCallbacksSnapshot();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                Object listener = callbacks[i];
                if (listener instanceof ControlledCallbacks) {
                    ((ControlledCallbacks) listener).onStopConnect();
                }
            }
        }
    }

    /**
     * This and the following notify methods take a snapshot of the status listeners and pass the
     * event to each one; they change no session state.
     */
    protected void notifyProviderBusy() {
        Object[] callbacks = getStatusCallbacksSnapshot();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                Object listener = callbacks[i];
                if (listener instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) listener).onProviderBusy();

                }
            }
        }
    }

    protected void notifyRequestDesktopShared() {
        Object[] callbacks = getStatusCallbacksSnapshot();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                Object listener = callbacks[i];
                if (listener instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) listener).onRequestDesktopShared();

                }
            }
        }
    }

    protected void notifySwitchProvider() {
        Object[] callbacks = getStatusCallbacksSnapshot();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                Object listener = callbacks[i];
                if (listener instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) listener).onSwitchProvider();

                }
            }
        }
    }

    protected void notifyRequestSatisfaction() {
        Object[] callbacks = getStatusCallbacksSnapshot();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                Object listener = callbacks[i];
                if (listener instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) listener).onRequestSatisfaction();

                }
            }
        }
    }

    protected void notifyRequestOpenCamera(int cameraType) {
        Object[] callbacks = getStatusCallbacksSnapshot();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                Object listener = callbacks[i];
                if (listener instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) listener).onRequestOpenCamera(cameraType);
                }
            }
        }
    }

    protected void notifyDesktopSharedResult(int result) {
        Object[] callbacks = getStatusCallbacksSnapshot();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                Object listener = callbacks[i];
                if (listener instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) listener).onDesktopSharedResult(result);
                }
            }
        }
    }

    protected void notifyCameraStatus(int cameraType, boolean enabled) {
        Object[] callbacks = getStatusCallbacksSnapshot();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                Object listener = callbacks[i];
                if (listener instanceof StatusControlledCallbacks) {
                    ((StatusControlledCallbacks) listener).onCameraStatus(cameraType, enabled);
                }
            }
        }
    }

    /**
     * Private constructor; callers go through getInstance.
     */
    private CallSdkManager() {
    }

    public static CallSdkManager getInstance() {
        // The whole check and create runs under the class lock, so concurrent first calls get one
        // instance and one Handler.
        synchronized (CallSdkManager.class) {
            if (instance == null) {
                instance = new CallSdkManager();
            }
            return instance;
        }
    }

    public void setCustomMode(boolean custom) {

        customMode = custom;
        // Forwarded so that CallController follows the same mode.
        CallController.getInstance().setCustomMode(custom);
        logger.d("custom mode =" + custom);
    }

    /**
     * 设置Activity的WindowCallback
     *
     * @param activity
     */
    private void attachWindowCallback(Activity activity) {
        // Replaces the window callback with a wrapper that reports focus changes to
        // onWindowFocusChanged. The method runs on every onActivityStarted, so each start installs
        // a new wrapper.
        Window window = activity.getWindow();
        WindowCallbackWrapper wrapped = new WindowCallbackWrapper(activity);
        wrapped.setOnFocusChangedListener(this);
        window.setCallback(wrapped);
    }

    public boolean isKeyboardShown() {
        // The most recent keyboard state computed by any SoftKeyboardListener.
        return keyboardShown;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    /**
     * Detects the soft keyboard on each layout pass by comparing the visible display frame with
     * the screen height.
     */
    class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private Window window;
        /**
         * This window's previous result, used to detect a change; the outer field holds the latest
         * result of whichever window last laid out.
         */
        private boolean keyboardShown = false;

        public void setWindow(Window window) {
            this.window = window;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            window.getDecorView().getWindowVisibleDisplayFrame(r);

            final int screenHeight = window.getWindowManager().getDefaultDisplay().getHeight();
            // Example: screen 1920 and visible frame 1100 gives 820, which is above 1920/6 = 320,
            // so the keyboard counts as shown. A frame of 1850 gives 70, so it counts as hidden.
            final int heightDifference = screenHeight - (r.bottom - r.top);
            CallSdkManager.this.keyboardShown = heightDifference > (screenHeight / 6);
            // Only while video is in state 1 does a change toggle audio: the keyboard appearing
            // mutes audio and the keyboard hiding unmutes it.
            if (VideoManager.getInstance().getState() == 1) {
                int result = Boolean.compare(CallSdkManager.this.keyboardShown, this.keyboardShown);
                if (result != 0) {
                    setNetworkEnabled(CallSdkManager.this.keyboardShown);
                }
            }
            // Stored after the comparison so the next pass compares against this one.
            this.keyboardShown = CallSdkManager.this.keyboardShown;
        }

        public boolean isKeyboardShown() {
            return this.keyboardShown;
        }
    }

    /**
     * Used to find EditText views, so keyboard listeners go only on screens that can raise a
     * keyboard.
     */
    private ViewFinder viewUtils = new ViewFinder();

    /**
     * Local class name from the last focus change; stopping that activity cancels its pending
     * messages 14 and 15.
     */
    private String currentActivityName = "";
    private boolean keyboardShown = false;
    private boolean inBackground = false;
    /**
     * Registered by init and unregistered by release. Started and stopped install and remove
     * per-activity hooks, and resumed attaches the keyboard listener.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityPaused(Activity activity) {
            CCHelperActivityManager.getInstance().setPausedActivity2(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            CCHelperActivityManager.getInstance().setResumeActivity2(activity);
            // Attached on each resume because the view tree may have gained or lost EditText views
            // since the last one.
            attachLayoutListener(activity);

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            CCHelperActivityManager.getInstance().removeActivity2(activity);

            // When the whole app has gone to the background during video state 1, video is
            // unmuted.
            if (CChelperToolUtil.isBackground(context) && VideoManager.getInstance().getState() == 1) {
                CallController.getInstance().setVideoMuted(false);
            }
            // Drops pending messages 14 and 15 so a delayed focus message does not act after this
            // activity has stopped.
            if (activity.getLocalClassName().equals(currentActivityName)) {
                handler.removeMessages(14);
                handler.removeMessages(15);

            }
            if (layoutListeners != null) {
                SoftKeyboardListener listener = layoutListeners.get(activity.getLocalClassName());
                if (listener != null) {
                    // The listener is about to be detached and would never see the keyboard close,
                    // so a muted state is undone here.
                    if (listener.isKeyboardShown()) {
                        setNetworkEnabled(false);
                    }
                    // API 16 introduced removeOnGlobalLayoutListener; older devices need the
                    // deprecated name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        activity.getWindow().getDecorView().getViewTreeObserver()
                                .removeOnGlobalLayoutListener(listener);
                    } else {
                        activity.getWindow().getDecorView().getViewTreeObserver()
                                .removeGlobalOnLayoutListener(listener);
                    }
                    // Removing the entry lets the next resume create or reuse a listener from
                    // scratch.
                    layoutListeners.remove(activity.getLocalClassName());
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Start registers the activity and installs the focus wrapper; stop removes the
            // registration.
            CCHelperActivityManager.getInstance().addActivity2(activity);
            attachWindowCallback(activity);

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            CCHelperActivityManager.getInstance().removeScreenShotCallbackForActivity(activity);
        }

    };

    /**
     * Only windows holding at least one EditText get a keyboard listener. The listener is removed
     * before it is added, so repeated resumes never register it twice on the same
     * ViewTreeObserver.
     */
    public void attachLayoutListener(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            try {
                // A root that is not a ViewGroup throws ClassCastException, which the catch below
                // absorbs.
                ViewGroup decorView = (ViewGroup) window.getDecorView().getRootView();
                if (viewUtils.findViewsByClass(decorView, EditText.class).size() > 0) {

                    if (layoutListeners == null) {
                        layoutListeners = new HashMap<String, SoftKeyboardListener>();
                    }
                    SoftKeyboardListener listener = layoutListeners.get(activity.getLocalClassName());
                    if (listener == null) {
                        listener = new SoftKeyboardListener();
                        layoutListeners.put(activity.getLocalClassName(), listener);
                    }
                    listener.setWindow(activity.getWindow());

                    if (listener != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activity.getWindow().getDecorView().getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(listener);
                        } else {
                            activity.getWindow().getDecorView().getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(listener);
                        }
                    }
                    activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // A null context only logs; everything below is skipped, so context stays unset.
        if (context == null) {
            logger.ee("init failed: application context is null");
        } else {
            // An Activity passed in gets the focus wrapper now, because the lifecycle callbacks
            // registered below only react to later starts.
            if (context instanceof Activity) {
                attachWindowCallback((Activity) context);
            }
            // Only the application context is kept, so the singleton holds no Activity; later code
            // casts it to Application.
            this.context = context.getApplicationContext();
            // Starts certificate loading in the background. The unregister and register pair that
            // follows keeps a repeated init from adding the lifecycle callbacks twice.
            startRsaInit(context);
            ((Application) this.context).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            ((Application) this.context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            CallController.getInstance().init(this.context);
            BrokerManager.getInstance().init(this.context);
            RemoteSessionManager.getInstance().init(this.context);
            VideoManager.getInstance().init(this.context);
            CCHelperActivityManager.getInstance().init();

            // The three debug actions are accepted only from senders holding the DUMP permission.
            IntentFilter filter = new IntentFilter();
            filter.addAction("devuser_eng_action");
            filter.addAction("devuser_test_change_appinfo_action");
            filter.addAction("devuser_test_server_action");
            this.context.registerReceiver(debugReceiver, filter, android.Manifest.permission.DUMP, null);
        }
    }

    /**
     * Certificate loader thread. startRsaInit leaves a live one running, while startConnetImpl
     * replaces it every time.
     */
    private Thread initThread = null;

    /**
     * On success the RSA public key is loaded and an auto-registration thread starts, unless a
     * previous one is still alive.
     */
    private void startRsaInit(final Context context) {
        if (initThread == null || !initThread.isAlive()) {
            initThread = new RsaCertInitializer(context).setCallback(new RsaCertInitializer.CertCallback() {
                @Override
                public void onSuccess() {
                    logger.d("initrsa success ");
                    RSAUtils_php.initRSAPublicKey(context);
                    if (registerThread == null || !registerThread.isAlive()) {
                        registerThread = new AutoRegisterThread(context);
                        registerThread.start();
                    }
                }

                @Override
                public void onFailure() {
                    logger.d("initrsa failed ");
                }
            });
            initThread.start();
        }
    }

    private Thread registerThread = null;

    /**
     * Requires init first. Everything is torn down without onStopConnect, and context is null
     * afterwards, so init must run again before reuse.
     */
    public void release() {

        stopInternal(false);

        ((Application) context).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        CallController.getInstance().setControllerListener(null);
        CallController.getInstance().release();
        BrokerManager.getInstance().release();
        RemoteSessionManager.getInstance().release();
        VideoManager.getInstance().release();
        CCHelperActivityManager.getInstance().release();

        if (debugReceiver != null) {
            context.unregisterReceiver(debugReceiver);
        }
        if (layoutListeners != null && !layoutListeners.isEmpty()) {
            layoutListeners.clear();
            layoutListeners = null;
        }
        context = null;
        customMode = false;
    }

    /**
     * Unlike the path in startRsaInit, this starts a new registration thread every time it is
     * called.
     */
    public void startAutoRegister(Context context) {
        logger.i("start auto register");
        // 自动注册
        new AutoRegisterThread(context).start();
    }

    /**
     * A set started flag or a live broker thread counts as started. In that case listeners get
     * login result 0 instead of a second connection.
     */
    private boolean isAlreadyStarted() {
        boolean result = started;
        if (result || (brokerThread != null && brokerThread.isAlive())) {
            result = true;
            logger.d("Already start");
            postLoginResult(0);
        }
        return result;
    }

    /**
     * 禁用或启用网络
     *
     * @param enabled
     */
    public void setNetworkEnabled(boolean enabled) {
        // Only changes CallController's audio mute; true mutes.
        CallController.getInstance().setAudioMuted(enabled);
    }

    /**
     * 开始连接，并以Android SDK Version作为版本号传入,传入用户userId
     *
     * @param sdkVersion Android SDK Version
     */
    public void startConnect(String userId, String appKey, Map<String, String> userParams, String sdkVersion, String userName, String userPwd) {
        // Stores credentials, saves the user id and marks the session started before the
        // asynchronous version check, so a second call during the check is refused.
        if (!isAlreadyStarted()) {
            this.userId = userId;
            this.appKey = appKey;

            this.userName = userName;
            this.userPwd = userPwd;

            SharedPreferencesUtils.setUserId(context,this.userId);

            LogUtil.d("startConnect-->" + this.userId);
            started = true;
            this.userParams = userParams;
            checkSdkVersion(sdkVersion);

        }
    }

    /**
     * Every field is encrypted with a freshly generated key, the key itself is sent Base64-encoded
     * under "extra", and check_key carries a double digest over device id, package name, Bluetooth
     * MAC and key. The whole JSON is Base64-encoded and POSTed.
     */
    private void checkSdkVersion(String versionCode) {
        JSONObject objectBody = new JSONObject();
        try {
            AppInfo2 info = new AppInfo2();
            String packageName = info.getPackageName(context);
            String key = CryptoUtils.generateKey();
            String deviceID = info.getDeviceId(context);
            String macAddress = ScreenUtil.getBtMac(context);
            String strTemp = AppInfo2.digest(AppInfo2.digest("update_check_smart" + deviceID
                    + "_" + packageName + macAddress + key + "_examplecorp"));
            objectBody.putOpt("sdk_id", CryptoUtils.encrypt(key, "1"));
            objectBody.putOpt("sdk_version", CryptoUtils.encrypt(key, versionCode));
            objectBody.putOpt("device_id", CryptoUtils.encrypt(key, deviceID));
            objectBody.putOpt("app_key", CryptoUtils.encrypt(key, packageName));
            objectBody.putOpt("btmac", CryptoUtils.encrypt(key, macAddress));
            objectBody.putOpt("extra", Base64.encodeToString(key.getBytes(), Base64.DEFAULT));
            objectBody.putOpt("check_key", CryptoUtils.encrypt(key, strTemp));
        } catch (JSONException e) {
            // Each failure path clears started and reports broker error 0 through the handler.
            e.printStackTrace();
            started = false;
            postBrokerError(0);
            return;
        }
        HttpRequest2 httpRequest = new HttpRequest2("POST", ServerConfig.SDK_UPDATE_URL,
                Base64.encodeToString(objectBody.toString().getBytes(), Base64.DEFAULT), new HttpRequest2.Callback2() {
            @Override
            public void onHttpError(String response) {
                LogUtil.e("checkSdkVersion ---->" + response);
                started = false;
                postBrokerError(0);
            }

            @Override
            public void onHttpComplete(String response) {
                Log.d("devuser", "onHttpComplete = " + response);
                // An empty body is treated like a network error.
                if (TextUtils.isEmpty(response)) {
                    LogUtil.e("checkSdkVersion response is empty.");
                    started = false;
                    postBrokerError(0);
                } else {
                    try {
                        JSONObject result = new JSONObject(response);
                        // Only result true together with update_mode 1 leads to message 11. For
                        // example, {"result":true,"update_mode":0} and {"result":false} both post
                        // 10 and continue to the broker query.
                        if (result.optBoolean("result")) {
                            int mode = result.optInt("update_mode");
                            if (mode == 1) {
                                // 需要升级
                                String newVersion = result.optString("new_version");
                                String description = result.optString("update_description");
                                Bundle bundle = new Bundle();
                                bundle.putString("new_version", newVersion);
                                bundle.putString("update_description", description);
                                postMessage(11, bundle);
                            } else {
                                postCode(10);
                            }
                        } else {
                            postCode(10);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        started = false;
                        postBrokerError(0);
                    }
                }
            }

        }
        );
        httpRequest.send();
    }

    /**
     * 停止连接
     */
    public void stop() {
        // Full stop: terminates the call and tells listeners through onStopConnect.
        stopInternal(true);
    }

    /**
     * Order matters: the broker thread is stopped and joined first, so it cannot post a late
     * address. With notification, terminateCall, onStopConnect and a 200 ms pause come before
     * CallController.stop, and started is cleared last. join blocks the calling thread until the
     * query ends.
     */
    private void stopInternal(boolean isNotify) {
        if (brokerThread != null && brokerThread.isAlive()) {
            brokerThread.stopQuery();
            try {
                brokerThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        brokerThread = null;
        logger.d("stop query broker thread!");
        if (isNotify) {
            CallController.getInstance().terminateCall();
            notifyStopConnect();
            try {
                // Holds CallController.stop back 200 ms after terminateCall and the listener
                // notifications.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
                logger.d("stop query broker thread!");
            }
        }
        CallController.getInstance().stop();
        this.started = false;

    }

    /**
     * 桌面共享开关
     *
     * @param isDesktopShared 是否桌面共享
     */
    public void toggleDesktopShared(boolean isDesktopShared) {
        // Posted rather than called, so CallController receives it on the handler thread in order
        // with the other messages.
        postMessage(9, Boolean.valueOf(isDesktopShared));
    }

    /**
     * 全程语音开关
     */
    public void toggleVoice(boolean isVoice) {
        postMessage(8, Boolean.valueOf(isVoice));
    }

    public void respondRemoteDesktopRequest(boolean accept) {
        postMessage(24, Boolean.valueOf(accept));
    }

    public void respondSatisfactionRequest(int degree) {
        // The degree travels in arg1; message 25 passes it to respondSatisfaction.
        Message msg = handler.obtainMessage(25);
        msg.arg1 = degree;
        msg.sendToTarget();
    }

    public void respondCameraRequest(boolean accept) {
        postMessage(26, Boolean.valueOf(accept));

    }

    public void respondProviderBusy(boolean cancel) {
        postMessage(27, Boolean.valueOf(cancel));
    }

    /**
     * Validates the broker address: empty or invalid IP reports broker error 5, and a port outside
     * 0..65535, for example 70000, reports error 2. It then loads certificates and posts 12 on
     * success or 13 on failure.
     */
    private void startConnetImpl(String brokerIp, int brokerPort) {
        final String serverIp = brokerIp;
        final int port = brokerPort;

        if (TextUtils.isEmpty(serverIp)) {
            logger.e("serverIp is empty!");
            postBrokerError(5);
            return;
        }
        Log.d("devuser", "startConnectImpl");
        if (!new AppInfo2().isValidIp(serverIp)) {
            logger.e("serverIp is invalid!");
            postBrokerError(5);
            return;
        }
        if (port < 0 || port > 65535) {
            logger.e(port + " is invalid!");
            postBrokerError(2);
            return;
        }
        // Replaces initThread even if an earlier loader is still running.
        initThread = new RsaCertInitializer(context).setCallback(new RsaCertInitializer.CertCallback() {

            @Override
            public void onSuccess() {
                Message msg = Message.obtain(handler, 12);
                Bundle bundle = new Bundle();
                bundle.putString("serverIp", serverIp);
                bundle.putInt("port", port);
                msg.setData(bundle);
                msg.sendToTarget();
            }

            @Override
            public void onFailure() {
                Message.obtain(handler, 13).sendToTarget();
            }
        });
        initThread.start();
    }

    /**
     * 查看SDK运行状态
     *
     * @return 是否为开始状态
     */
    public boolean isStart() {
        // True between a start and the next stop or failure, including while the version check and
        // broker query are pending.
        return started;
    }

    /**
     * 注册连接状态的监听
     */
    public void registerControlledCallbacks(ControlledCallbacks callbacks) {
        // Duplicates are allowed; a listener added twice receives each event twice until it is
        // removed twice.
        synchronized (controlledCallbacks) {
            controlledCallbacks.add(callbacks);
        }

    }

    public void setCustomSurfaceView(SurfaceView surfaceview) {
        CallController.getInstance().setCustomSurfaceView(surfaceview);
    }


    /**
     * 取消连接状态的监听
     */
    public void unregisterControlledCallbacks(ControlledCallbacks callbacks) {
        synchronized (controlledCallbacks) {
            controlledCallbacks.remove(callbacks);
        }
    }

    /**
     * Copies the list under its lock and returns null when it is empty, so callers iterate without
     * holding the lock.
     */
    private Object[] getControlledCallbacksSnapshot() {
        synchronized (controlledCallbacks) {
            Object[] result = null;
            if (controlledCallbacks.size() > 0) {
                result = controlledCallbacks.toArray();
            }
            return result;
        }
    }

    public void registerStatusControlledCallbacks(StatusControlledCallbacks callbacks) {
        synchronized (statusCallbacks) {
            statusCallbacks.add(callbacks);
        }

    }

    public void unregisterStatusControlledCallbacks(StatusControlledCallbacks callbacks) {
        synchronized (statusCallbacks) {
            statusCallbacks.remove(callbacks);
        }
    }

    private Object[] getStatusCallbacksSnapshot() {
        synchronized (statusCallbacks) {
            Object[] result = null;
            if (statusCallbacks.size() > 0) {
                result = statusCallbacks.toArray();
            }
            return result;
        }
    }

    /**
     * The post helpers only enqueue; the switch in handler does the work on the handler thread.
     */
    private void postMessage(int code, Object obj) {
        Message msg = handler.obtainMessage(code);
        msg.obj = obj;
        msg.sendToTarget();
    }

    private void postCode(int code) {
        handler.obtainMessage(code).sendToTarget();
    }

    private void postServerError(int code) {
        Message msg = handler.obtainMessage(2);
        msg.arg1 = code;
        msg.sendToTarget();
    }

    private void postBrokerError(int code) {
        Message msg = handler.obtainMessage(1);
        msg.arg1 = code;
        msg.sendToTarget();
    }

    private void postLoginResult(int result) {
        Message msg = handler.obtainMessage(3);
        msg.arg1 = result;
        msg.sendToTarget();
    }

    private void postVideoConnectResult(int code) {
        Message msg = handler.obtainMessage(21);
        msg.arg1 = code;
        msg.sendToTarget();
    }


    /**
     * Debug receiver registered in init. It switches engineering mode, overrides package name and
     * app key, or selects the test server, depending on the action.
     */
    private BroadcastReceiver debugReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("devuser_eng_action".equals(action)) {
                boolean iseng = intent.getBooleanExtra("devuser_eng", false);
                AppInfo2.setEngMode(iseng);
                LogUtil.d("devuser_eng_action iseng = " + iseng);
            } else if ("devuser_test_change_appinfo_action".equals(action)) {
                String packagename = intent.getStringExtra("devuser_packagename");
                String appkey = intent.getStringExtra("devuser_appkey");
                AppInfo2.setTestPackageName(packagename);
                AppInfo2.setTestAppKey(appkey);
                LogUtil.d("devuser_test_change_appinfo_action packagename = " + packagename + ", appkey= " + appkey);
            } else if ("devuser_test_server_action".equals(action)) {
                boolean istest = intent.getBooleanExtra("devuser_test_server", false);
                LogUtil.d("devuser_test_server_action isTest = " + istest);
                ServerConfig.setTestServer(istest);
            }
        }
    };

    /**
     * Parses the broker reply. With ip and port present it posts message 5; without them, result 2
     * maps to broker error 7, and any other reply or a JSON error maps to error 4.
     */
    private BrokerQueryThread.BrokerQueryListener brokerListener = new BrokerQueryThread.BrokerQueryListener() {

        @Override
        public void onSuccess(int statusCode, String textData) {
            LogUtil.d("mDataLoadListener--success -->" + textData);
            try {
                JSONObject json = new JSONObject(textData);
                LogUtil.d("json is " + json.toString());
                int result = json.optInt("result");
                if (json.has("ip") && json.has("port")) {
                    String brokerIp = json.getString("ip");
                    int brokerPort = Integer.valueOf(json.getString("port"));
                    // An answer that arrives after a stop is dropped.
                    if (started) {
                        Message msg = Message.obtain(handler);
                        msg.what = 5;
                        Bundle b = new Bundle();
                        b.putString("broker_ip", brokerIp);
                        b.putInt("broker_port", brokerPort);
                        msg.setData(b);
                        msg.sendToTarget();
                    }
                } else if (result == 2) {
                    postBrokerError(7);
                } else {
                    postBrokerError(4);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                postBrokerError(4);
            }

        }

        @Override
        public void onFailure(Throwable error, String response) {
            logger.d("mDataLoadListener--failure-->");
            // Network failures are reported as broker error 4, the same as an unusable reply.
            postBrokerError(4);
        }

    };

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        Log.d("devuser", "uncaughtException ex=" + stackTraceToString(ex));
        release();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private String stackTraceToString(Throwable ex) {
        // A null throwable yields an empty string.
        if (ex != null) {
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            ex.printStackTrace(printWriter);
            printWriter.close();
            return result.toString();
        }
        return "";
    }

    @Override
    public void onWindowFocusChanged(String activityName, boolean hasFocus) {
        // Acts only after init and only while video or the remote session is in state 1.
        if (context != null) {
            currentActivityName = activityName;
            inBackground = hasFocus;
            if (VideoManager.getInstance().getState() == 1 || RemoteSessionManager.getInstance().getState() == 1) {
                Message message = Message.obtain();
                // Gaining focus schedules 15, and losing it while the app stays in the foreground
                // schedules 14. For example, pulling down the notification shade mutes screen
                // sharing 700 ms later unless the activity stops first.
                if (hasFocus || !CChelperToolUtil.isBackground(context)) {
                    // 14: popup dialog or notification bar, 15: return to normal
                    if (hasFocus) {
                        message.what = 15;
                    } else {
                        message.what = 14;
                    }
                    handler.sendMessageDelayed(message, 700L);
                }
            }
        }
    }
}
