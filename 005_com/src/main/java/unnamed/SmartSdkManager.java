/*
 * Runs one remote-assistance session for the host app as a process-wide singleton. init hooks
 * activity lifecycle callbacks, window-callback wrappers, per-activity keyboard listeners and a
 * receiver that acts only in debuggable builds, then loads an RSA certificate and starts
 * auto-registration. startConnect posts an encrypted version check over HTTP. The reply either
 * leads to an update notice (and, in custom mode, a dialog) or to a broker query thread, whose ip
 * and port go through startBrokerConnection into CChelperController.startConnect. Events from the
 * controller, background threads and public calls are turned into Messages on eventHandler and
 * fanned out from there to snapshots of the registered ControlledCallbacks and
 * StatusControlledCallbacks. The shared started flag blocks a second start while a session or
 * broker query is live.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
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
import com.zalnolio.smartsdk.rsacert.RsaCertLoader;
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
 * Acts as the WindowStateListener of every wrapped activity window, so dialog and
 * notification-shade changes reach onWindowStateChanged. As an uncaught exception handler it logs
 * the trace, releases everything and kills its own process.
 */
@SuppressLint("NewApi")
public class SmartSdkManager implements WindowCallbackWrapper.WindowStateListener,
		Thread.UncaughtExceptionHandler {
	/**
	 * Created lazily by getInstance under the class lock and kept until the process ends; release
	 * does not clear it.
	 */
	private static SmartSdkManager instance;
	/**
	 * Application context stored by init and set back to null by release; onWindowStateChanged
	 * uses the null value to ignore events outside an init/release pair.
	 */
	private Context appContext; // Context

	private final int sdkFlavor = 1;
	/**
	 * 打印工具
	 */
	private Logger logger = Logger.getInstance();

	/**
	 * When true, a version-update reply also opens DialogActivity with type 9, and the listener
	 * below can resume the connect flow from that dialog.
	 */
	private boolean customMode = false; // 代客模式(true)或不是
	private String userId = ""; // 用户的唯一标识
	private String userName = "";
	private String customerId = "";
	private String customerKey = "";
	/**
	 * Each list is guarded by synchronizing on the list object itself. Dispatch goes over a copied
	 * array, so a callback may unregister itself while it is being notified.
	 */
	private ArrayList<ControlledCallbacks> controlledCallbacks = new ArrayList<ControlledCallbacks>();
	private ArrayList<StatusControlledCallbacks> statusCallbacks = new ArrayList<StatusControlledCallbacks>();

	/**
	 * Set before the version check starts, so a second startConnect during the HTTP round trip is
	 * rejected. It is cleared by disconnect and by every failure path, and dataLoadListener reads
	 * it to drop broker replies that arrive after a stop. It is read and written from the handler
	 * thread, HTTP callbacks and the broker thread without a lock.
	 */
	private boolean started; // 开始
	/**
	 * Custom key/value data from startConnect, handed unchanged to CChelperController.startConnect
	 * when communication begins.
	 */
	private Map<String, String> extraParams; // 自定义的额外信息
	/**
	 * Thread created for each MSG_QUERY_BROKER; disconnect cancels and joins it, and
	 * isAlreadyStarted treats a live one as a running session.
	 */
	private QueryBrokerThread brokerThread;

	/**
	 * Listens for the type-9 update dialog. notifySdkUpdateTips has already cleared started
	 * through disconnect, so onSuccess must set it again before queuing the broker query; onCancel
	 * leaves the session stopped.
	 */
	private DialogStatusListener dialogStatusListener = new DialogStatusListener() {

		@Override
		public void onSuccess(int type) {
			if (9 == type) {
				started = true;
				postEmptyMessage(MSG_QUERY_BROKER);
			}
		}

		@Override
		public void onScores(int score, int type) {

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
	 * Activity name from the last window-state report. onActivityStopped compares against it to
	 * drop delayed dialog show/hide messages meant for that activity.
	 */
	private String localActivityName = "";
	private boolean normalMode;

	/**
	 * One listener per activity class, keyed by getLocalClassName, and created only when
	 * attachKeyboardListener finds an EditText in the window.
	 */
	private HashMap<String, KeyboardVisibilityListener> layoutListeners;
	/**
	 * Infers soft-keyboard visibility on each global layout pass by comparing the window's visible
	 * frame with the display height.
	 */
	class KeyboardVisibilityListener implements
			ViewTreeObserver.OnGlobalLayoutListener {
		private boolean keyboardVisible = false;
		private Window window;

		public void setWindow(Window window) {
			this.window = window;
		}

		@Override
		public void onGlobalLayout() {
			// getWindowVisibleDisplayFrame fills r with the part of the window not covered by
			// system UI such as the keyboard.
			final Rect r = new Rect();

			window.getDecorView().getWindowVisibleDisplayFrame(r);
			int screenHeight = window.getWindowManager().getDefaultDisplay()
					.getHeight();
			// Example: display height 1920, visible frame top 0 and bottom 1200 gives keypadHeight
			// 720; 720 is more than 1920 / 6 = 320, so the keyboard counts as shown.
			int keypadHeight = screenHeight
					- (r.bottom - r.top);
			// Writes the outer keyboardShown field, so isKeyboardShown reports the result of the
			// latest layout pass from any attached listener.
			keyboardShown = keypadHeight > screenHeight / 6;

			// Audio is only toggled while the remote video state is 1, and only on a change
			// against this listener's previous value. keyboardVisible is still updated below, so
			// the next comparison is correct.
			if (RemoteVideoManager.getInstance().getState() == 1) {
				if (Boolean.compare(keyboardShown, keyboardVisible) != 0) {
					notifyKeyboardVisible(keyboardShown);
				}
			}
			keyboardVisible = keyboardShown;
		}

		public boolean isKeyboardVisible() {
			return keyboardVisible;
		}
	}

	/**
	 * Registered on the Application in init and removed in release; it keeps
	 * CCHelperActivityManager's activity tracking in step with the host app.
	 */
	private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

		@Override
		public void onActivityStopped(Activity arg0) {
			CCHelperActivityManager.getInstance().removeActivity2(arg0);
			// When the last visible activity stops and the app goes to the background during a
			// video session (state 1), outgoing video is disabled.
			if (CChelperToolUtil.isBackground(appContext)) {
				if (RemoteVideoManager.getInstance().getState() == 1) {
					CChelperController.getInstance().setVideoEnabled(false);
				}
			}

			// Drops the 700 ms delayed show/hide messages that onWindowStateChanged queued for
			// this activity, so they do not change video or desktop state after it stops.
			if (arg0.getLocalClassName().equals(localActivityName)) {
				eventHandler.removeMessages(MSG_DIALOG_SHOW);
				eventHandler.removeMessages(MSG_DIALOG_HIDE);
			}

			if (null != layoutListeners) {
				KeyboardVisibilityListener listener = layoutListeners.get(arg0
						.getLocalClassName());
				if (null != listener) {
					// If the keyboard was up when the activity stopped, audio is restored through
					// notifyKeyboardVisible(false) before the listener is detached.
					if (listener.isKeyboardVisible()) {
						notifyKeyboardVisible(false);
					}
					// removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older releases
					// only have the deprecated removeGlobalOnLayoutListener.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						arg0.getWindow().getDecorView().getViewTreeObserver()
								.removeOnGlobalLayoutListener(listener);
					} else {
						arg0.getWindow().getDecorView().getViewTreeObserver()
								.removeGlobalOnLayoutListener(listener);
					}
					// Entry removed so the next resume of this class builds or reattaches a
					// listener against the new window.
					layoutListeners.remove(arg0.getLocalClassName());
				}
			}
		}

		@Override
		public void onActivityStarted(Activity arg0) {
			CCHelperActivityManager.getInstance().addActivity2(arg0);
			// Wrapping at start means every activity's window reports its normal/dialog state to
			// onWindowStateChanged.
			wrapWindowCallback(arg0);
		}

		@Override
		public void onActivitySaveInstanceState(Activity arg0, Bundle arg1) {

		}

		@Override
		public void onActivityResumed(Activity arg0) {
			CCHelperActivityManager.getInstance().setResumeActivity2(arg0);
			// Attached on every resume because the window's views, and whether it holds an
			// EditText, can change between resumes.
			attachKeyboardListener(arg0);
		}

		@Override
		public void onActivityPaused(Activity arg0) {
			CCHelperActivityManager.getInstance().setPausedActivity2(arg0);
		}

		@Override
		public void onActivityDestroyed(Activity arg0) {
			CCHelperActivityManager.getInstance()
					.removeScreenShotCallbackForActivity(arg0);
		}

		@Override
		public void onActivityCreated(Activity arg0, Bundle arg1) {

		}
	};
	private ViewFinder viewFinder = new ViewFinder();
	private boolean keyboardShown = false;

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that first calls getInstance. All listener dispatch and controller calls in handleMessage
	 * run on that thread.
	 */
	private Handler eventHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_VERSION_UPDATE:
				// Bundle built by checkSdkVersion; it is reused as the DialogActivity extras after
				// the "type" key is added.
				Bundle versionData = (Bundle) msg.obj;
				String new_version = versionData.getString("new_version");
				String update_description = versionData
						.getString("update_description");
				logger.d("update" + new_version + "/ " + update_description);
				// notifySdkUpdateTips disconnects first, so the session is already stopped when
				// the custom-mode dialog opens.
				notifySdkUpdateTips(new_version, update_description);

				if (customMode) {
					DialogManager.getInstance().addInterface(
							9,
							dialogStatusListener);
					Intent intent = new Intent();
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setClass(appContext, DialogActivity.class);
					versionData.putInt("type", 9);
					intent.putExtras(versionData);
					appContext.startActivity(intent);
				}
				break;
			case MSG_QUERY_BROKER:
				// A new query thread each time, using the userId saved by startConnect; its reply
				// comes back through dataLoadListener.
				brokerThread = new QueryBrokerThread(appContext, userId,
						dataLoadListener);
				brokerThread.start();
				break;
			case MSG_AUTO_CONNECT:
				// Keys "broker_ip" and "broker_port" are written by dataLoadListener.onSuccess.
				Bundle data = msg.getData();
				String serverIp = data.getString("broker_ip");
				int serverPort = data.getInt("broker_port");
				startBrokerConnection(serverIp, serverPort);
				break;
			case MSG_START_COMMUNICATION:
				// Public key loaded right after startBrokerConnection's certificate reload
				// succeeded and before the controller opens the connection.
				RSAUtils_php.initRSAPublicKey(appContext);
				Bundle bun = msg.getData();
				if (bun != null) {
					serverIp = bun.getString("serverIp");
					serverPort = bun.getInt("port");
					// The listener is installed before startConnect so errors raised during
					// connection setup reach controllerListener.
					CChelperController.getInstance().setControllerListener(
							controllerListener);
					CChelperController.getInstance().startConnect(serverIp,
							serverPort, userName, extraParams, customerId,
							customerKey);
					started = true;
				} else {
					notifyBrokerError(0);
				}
				break;
			case MSG_VIDEO_UPDATE:
				// Posted by toggleVoice; obj is the Boolean it was given.
				CChelperController.getInstance().toggleVoice(
						(Boolean) msg.obj);
				break;
			case MSG_DESKTOP_SHARE_UPDATE:
				// Posted by toggleDesktopShared with the requested Boolean.
				CChelperController.getInstance().toggleDesktopShared(
						(Boolean) msg.obj);
				break;
			case MSG_START_COMMUNICATION_FAILED:
				notifyBrokerError(0);
				break;
			case MSG_ERROR_BROKER:
				int error_broker = msg.arg1;
				notifyBrokerError(error_broker);
				break;
			case MSG_ERROR_SERVER:
				int error_server = msg.arg1;
				notifyServerError(error_server);
				break;
			case MSG_DIALOG_SHOW:
				// Reached 700 ms after a window leaves normal mode while remote support is active;
				// desktop sharing is enabled.
				CChelperController.getInstance().setDesktopEnabled(true);
				logger.d("popup dialog or pull down notification bar");
				break;
			case MSG_DIALOG_HIDE:
				// Reverse of the show case: video back on, desktop sharing off and the voice
				// engine stopped.
				CChelperController.getInstance().setVideoEnabled(true);
				CChelperController.getInstance().setDesktopEnabled(false);
				CChelperController.getInstance().stopVoiceEngine();
				logger.d("return to normal");
				break;
			case MSG_APP_HIDE:
				CChelperController.getInstance().setVideoEnabled(false);
				logger.d("app running in background");
				break;
			case MSG_PROVIDER_BUSY:
				notifyProviderBusy();
				break;
			case MSG_CONNECT_SUCCESS:
				notifyConnectSuccess((String) msg.obj);
				break;
			case MSG_SWITCH_PROVIDER:
				notifySwitchProvider();
				break;
			case MSG_OPEN_DESKTOP_SHARED:
				notifyRequestDesktopShared();
				break;
			case MSG_DESKTOP_SHARED_RESULT:
				notifyDesktopSharedResult(msg.arg1);
				break;
			case MSG_OPEN_REQUEST_SATISFACTION:
				notifyRequestSatisfaction();
				break;
			case MSG_REQUEST_OPEN_CAMERA:
				notifyRequestOpenCamera(msg.arg1);
				break;
			case MSG_RE_DESKTOP_SHARED:
				// The four MSG_RE_* cases carry the user's answers from the public respond*
				// methods to the controller on this handler's thread.
				CChelperController.getInstance().respondRemoteDesktopShared((Boolean)msg.obj);
				break;
			case MSG_RE_SATISFACTION:
				CChelperController.getInstance().respondSatisfaction(msg.arg1);
				break;
			case MSG_RE_REQUEST_CAMERA:
				CChelperController.getInstance().respondCameraRequest((Boolean)msg.obj);
				break;
			case MSG_RE_REQUEST_PROVIDER_BUSY:
				CChelperController.getInstance().respondProviderBusy((Boolean)msg.obj);
				break;
			case MSG_CAMERA_STATUS_UPDATE:
				notifyCameraStatus(msg.arg1, (Boolean)msg.obj);
				break;
			case MSG_LOGIN_RESPOND:
				int reason = msg.arg1;
				notifyLoginRespond(reason);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * obtainMessage takes a pooled Message already targeted at eventHandler; sendToTarget queues
	 * it, so this may be called from any thread.
	 */
	private void postMessageWithObject(int what,Object obj){
		Message msg = eventHandler.obtainMessage(what);
		msg.obj = obj;
		msg.sendToTarget();
		msg = null;
	}
	
	private void postEmptyMessage(int what){
		Message msg = eventHandler.obtainMessage(what);
		msg.sendToTarget();
		msg = null;
	}
	/**
	 * The parameter is an error code stored in arg1; the message type is fixed to
	 * MSG_ERROR_SERVER.
	 */
	private void postServerError(int what){
		Message msg = eventHandler.obtainMessage(MSG_ERROR_SERVER);
		msg.arg1 = what;
		msg.sendToTarget();
		msg = null;
	}
	private void postBrokerError(int what){
		Message msg = eventHandler.obtainMessage(MSG_ERROR_BROKER);
		msg.arg1 = what;
		msg.sendToTarget();
		msg = null;
	}
	/**
	 * Carries a login response code in arg1 to notifyLoginRespond, which decides by that code
	 * whether to disconnect.
	 */
	private void postLoginRespond(int what){
		Message msg = eventHandler.obtainMessage(MSG_LOGIN_RESPOND);
		msg.arg1 = what;
		msg.sendToTarget();
		msg = null;
	}
	/**
	 * Receives CChelperController events, which may come from other threads. Most are posted to
	 * eventHandler; exit-type events call stop or disconnect directly on the calling thread.
	 */
	private OnControllerListener controllerListener = new OnControllerListener() {

		@Override
		public void onServerError(int error) {
			postServerError(error);
		}

		@Override
		public void onBrokerError(int error) {
			postBrokerError(error);
		}

		@Override
		public void onLoginRespond(int respond) {
			postLoginRespond(respond);
		}

		@Override
		public void onWaitProvider(boolean isWait) {
			if (isWait) {
				postEmptyMessage(MSG_WAIT_PROVIDER);
			} else {
				// A false wait answer ends the session through stop, which also resumes the
				// controller session and notifies onStopConnect.
				SmartSdkManager.this.stop();
			}
		}

		@Override
		public void onProviderExit() {
			// disconnect(false) tears down without resumeSession and without calling
			// onStopConnect.
			SmartSdkManager.this.disconnect(false);
		}

		@Override
		public void onCancelProgressDialog() {
			SmartSdkManager.this.stop();
		}

		@Override
		public void onVideoConnectResult(int videoResult) {
			// Video connect results are reported through MSG_DESKTOP_SHARED_RESULT, ending in
			// onDesktopSharedResult.
			postVideoConnectResult(videoResult);
		}

		@Override
		public void onExit() {
			SmartSdkManager.this.stop();
		}

		@Override
		public void onProviderBusy() {
			logger.d("onProviderBusy");
			postEmptyMessage(MSG_PROVIDER_BUSY);
		}

		@Override
		public void onConnectSuccess(String providerName) {
			logger.d("onConnectSuccess  " + providerName);
			postMessageWithObject(MSG_CONNECT_SUCCESS, providerName);
		}

		@Override
		public void onSwitchProvider() {
			logger.d("onSwitchProvider");
			postEmptyMessage(MSG_SWITCH_PROVIDER);
		}

		@Override
		public void onRequestSharedScreen() {
			logger.d("onRequestSharedScreen");
			postEmptyMessage(MSG_OPEN_DESKTOP_SHARED);
		}

		@Override
		public void onRequestSaticfaction() {
			logger.d("onRequestSaticfaction");
			postEmptyMessage(MSG_OPEN_REQUEST_SATISFACTION);	
		}

		@Override
		public void onRequestOpenCamera(int type) {
			logger.d("onRequestOpenCamera " + type);
			Message msg = eventHandler.obtainMessage(MSG_REQUEST_OPEN_CAMERA);
			msg.arg1 = type;
			msg.sendToTarget();
			msg = null;
		}

		@Override
		public void onCameraStatus(int cameraType, boolean opened) {
			logger.d("onRequestOpenCamera " + cameraType);
			Message msg = eventHandler.obtainMessage(MSG_CAMERA_STATUS_UPDATE);
			msg.arg1 = cameraType;
			// The boolean is autoboxed into obj; the handler casts it back to Boolean for
			// notifyCameraStatus.
			msg.obj = opened;
			msg.sendToTarget();
			msg = null;		
		}
	};
	/**
	 * Message codes for eventHandler; all values below are distinct, which the switch in
	 * handleMessage relies on.
	 */
	private static final int MSG_AUTO_CONNECT = 5;
	private static final int MSG_ERROR_SERVER = 2;
	private static final int MSG_ERROR_BROKER = 1;
	private static final int MSG_WAIT_PROVIDER = 7;
	private static final int MSG_VIDEO_UPDATE = 8;
	private static final int MSG_DESKTOP_SHARE_UPDATE = 9;
	private static final int MSG_QUERY_BROKER = 10;
	private static final int MSG_DIALOG_SHOW = 14;
	private static final int MSG_DIALOG_HIDE = 15;
	private static final int MSG_APP_HIDE = 16;
	private static final int MSG_PROVIDER_BUSY = 17;
	private static final int MSG_CONNECT_SUCCESS = 18;
	private static final int MSG_SWITCH_PROVIDER = 19;
	private static final int MSG_OPEN_DESKTOP_SHARED = 20;
	private static final int MSG_DESKTOP_SHARED_RESULT = 21;
	private static final int MSG_OPEN_REQUEST_SATISFACTION = 22;
	private static final int MSG_REQUEST_OPEN_CAMERA = 23;
	// 分别为：响应远程协助 评分 摄像头请求
	private static final int MSG_RE_DESKTOP_SHARED = 24;
	private static final int MSG_RE_SATISFACTION = 25;
	private static final int MSG_RE_REQUEST_CAMERA = 26;
	// 请求是否继续等待
	private static final int MSG_RE_REQUEST_PROVIDER_BUSY = 27;
	private static final int MSG_CAMERA_STATUS_UPDATE = 28;
	private static final int MSG_VERSION_UPDATE = 11; //sdk更新
	private static final int MSG_LOGIN_RESPOND = 3; //登录信息返回
	private static final int MSG_START_COMMUNICATION = 12;
	private static final int MSG_START_COMMUNICATION_FAILED = 13;
	
	/**
	 * AutoRegisterThread started after a certificate load succeeds; initRsaKey does not start
	 * another while this one is alive.
	 */
	private Thread registerThread;

	/**
	 * Parses the broker query reply; any outcome other than an ip/port pair becomes a broker
	 * error.
	 */
	private QueryBrokerThread.QueryCallback dataLoadListener = new QueryBrokerThread.QueryCallback() {
		@Override
		public void onSuccess(int arg0, String arg1) {
			SmartLog.logDebug("mDataLoadListener--success -->" + arg1);
			try {
				JSONObject json = new JSONObject(arg1);
				SmartLog.logDebug("json is " + json.toString());
				JSONObject result = json;
				// Example: {"result":2} without ip or port gives broker error 7; any other result
				// without both keys gives 4.
				int operate_code = result.optInt("result");
				if (result.has("ip") && result.has("port")) {
					String broker_server_ip = result.getString("ip");
					// getString also accepts a numeric JSON port, because org.json converts it to
					// text; Integer.valueOf then parses it, e.g. "8080" to 8080.
					String broker_server_port = result.getString("port");
					int port = Integer.valueOf(broker_server_port);
					// If stop ran while the query was in flight, started is false and the broker
					// address is dropped.
					if (started) {
						Message msg = Message.obtain(eventHandler);
						msg.what = MSG_AUTO_CONNECT;
						Bundle data = new Bundle();
						data.putString("broker_ip", broker_server_ip);
						data.putInt("broker_port", port);
						msg.setData(data);
						msg.sendToTarget();
						msg = null;
						data = null;
					}
				} else {
					if (operate_code == 2) {
						postBrokerError(7);
					} else {
						postBrokerError(4);
					}
				}
			} catch (JSONException e) {
				// Unparseable JSON is reported as broker error 4, the same as a failed request.
				e.printStackTrace();
				postBrokerError(4);
			}
		}

		@Override
		public void onError(Throwable arg0, String arg1) {
			logger.d("mDataLoadListener--failure-->");
			postBrokerError(4);
		}
	};

	private SmartSdkManager() {
		// Private so that getInstance is the only way to obtain the shared instance.
		logger = Logger.getInstance();
	}

	/**
	 * 获取sdk实例
	 */
	public static SmartSdkManager getInstance() {
		// The lock is taken on every call, so concurrent first callers cannot create two
		// instances.
		synchronized (SmartSdkManager.class) {
			if (instance == null) {
				instance = new SmartSdkManager();
			}
		}
		return instance;
	}

	/**
	 * 设置是否为代客模式
	 * 
	 * @param mode
	 */
	public void setCustomMode(boolean mode) {
		customMode = mode;
		// Mirrored into the controller so both sides agree on the mode.
		CChelperController.getInstance().setCustomMode(mode);
		logger.d("custom mode =" + mode);
	}

	/**
	 * Replaces the window's callback with a WindowCallbackWrapper that reports state changes back
	 * to this manager.
	 */
	private void wrapWindowCallback(Activity activity) {
		Window window = activity.getWindow();
		WindowCallbackWrapper windowCallback = new WindowCallbackWrapper(activity);
		windowCallback.setWindowStateListener(this);
		window.setCallback(windowCallback);
	}

	public boolean isKeyboardShown() {
		return keyboardShown;
	}

	public boolean isNormalMode(){
		return normalMode;
	}
	
	/**
	 * Attaches a KeyboardVisibilityListener only to windows that contain at least one EditText;
	 * any exception while inspecting the view tree is printed and ignored.
	 */
	public void attachKeyboardListener(Activity activity) {
		Window window = activity.getWindow();
		if (null == window) {
			return;
		}
		ViewGroup rootView;
		try {
			rootView = (ViewGroup) window.getDecorView().getRootView();

			if (viewFinder.findViewsOfType(rootView,
					EditText.class).size() > 0) {
				if (null == layoutListeners) {
					layoutListeners = new HashMap<String, KeyboardVisibilityListener>();
				}
				KeyboardVisibilityListener listener = layoutListeners
						.get(activity.getLocalClassName());
				if (null == listener) {
					listener = new KeyboardVisibilityListener();
					layoutListeners.put(activity.getLocalClassName(), listener);
				}
				// The window is refreshed because a new instance of the same activity class has
				// its own window.
				listener.setWindow(activity.getWindow());

				// Removing before adding keeps repeated resumes from stacking duplicate listeners
				// on the same view tree.
				if (null != listener) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						activity.getWindow().getDecorView()
								.getViewTreeObserver()
								.removeOnGlobalLayoutListener(listener);
					} else {
						activity.getWindow().getDecorView()
								.getViewTreeObserver()
								.removeGlobalOnLayoutListener(listener);
					}
				}
				activity.getWindow().getDecorView().getViewTreeObserver()
						.addOnGlobalLayoutListener(listener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acts only when the host app is debuggable; the three actions switch test mode, override
	 * package name and app key, or switch the server set.
	 */
	private BroadcastReceiver engReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
				return;
			}
			if ("devtool_eng_action".equals(action)) {
				boolean iseng = intent.getBooleanExtra("devtool_eng", false);
				DeviceInfoProvider.setTestMode(iseng);
				SmartLog.logDebug("devtool_eng_action iseng = " + iseng);
			} else if ("devtool_test_change_appinfo_action".equals(action)) {
				String packagename = intent.getStringExtra("devtool_packagename");
				String appkey = intent.getStringExtra("devtool_appkey");
				DeviceInfoProvider.setPackageNameOverride(packagename);
				DeviceInfoProvider.setAppKeyOverride(appkey);
				SmartLog.logDebug("devtool_test_change_appinfo_action packagename = "
						+ packagename + ", appkey= " + appkey);
			} else if ("devtool_test_server_action".equals(action)) {
				boolean test = intent.getBooleanExtra("devtool_test_server",
						false);
				SmartLog.logDebug("devtool_test_server_action isTest = " + test);
				ServerUrls.setTestServer(test);
			}
		}
	};

	/**
	 * Must run before startConnect, because appContext, the lifecycle hooks and every subsystem
	 * are set up here. A null context only logs and returns.
	 */
	public void init(Context c) {
		if (null == c) {
			logger.ee("init failed: application context is null");
			return;
		}
		// An Activity passed here has already passed onActivityStarted before the lifecycle
		// callbacks exist, so its window is wrapped now.
		if (c instanceof Activity) { //在application中初始化可以跳过，否则会有遗漏
			wrapWindowCallback((Activity) c);
		}
		appContext = c.getApplicationContext();
		// Certificate loading runs in the background; on success it starts auto-registration.
		initRsaKey(c);
		((Application) appContext)
				.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
		((Application) appContext)
				.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

		CChelperController.getInstance().init(appContext);
		BrokerManager.getInstance().init(appContext);
		RemoteSupportController.getInstance().init(appContext);
		RemoteVideoManager.getInstance().init(appContext);
		CCHelperActivityManager.getInstance().init();
		IntentFilter filter = new IntentFilter();
		filter.addAction("devtool_eng_action");
		filter.addAction("devtool_test_change_appinfo_action");
		filter.addAction("devtool_test_server_action");
		// The same receiver object is registered here and unregistered in release.
		appContext.registerReceiver(engReceiver, filter);
	}

	/**
	 * Points to the latest RsaCertLoader started by initRsaKey or startBrokerConnection.
	 */
	private Thread rsaInitThread = null;

	/**
	 * Skips the load while a previous loader is still alive. onFailure only logs, so
	 * auto-registration does not run.
	 */
	private void initRsaKey(final Context context) {
		if (null != rsaInitThread && rsaInitThread.isAlive()) {
			// ingore
		} else {
			rsaInitThread = new RsaCertLoader(context)
					.setListener(new RsaCertLoader.Listener() {
						@Override
						public void onSuccess() {
							logger.d("initrsa success ");
							// Public key is initialized before AutoRegisterThread starts.
							RSAUtils_php.initRSAPublicKey(context);
							if (registerThread != null
									&& registerThread.isAlive()) {
								// ignore;
							} else {
								registerThread = new AutoRegisterThread(context);
								registerThread.start();
							}
						}

						@Override
						public void onFailure() {
							logger.d("initrsa failed ");
						}
					});
			rsaInitThread.start();
		}

	}

	/**
	 * 释放资源
	 */
	public void release() {
		// Tears down in reverse of init: the session is stopped without an onStopConnect notice,
		// then hooks, subsystems and the receiver are released. init must run again before further
		// use, since appContext becomes null.
		disconnect(false);
		((Application) appContext)
				.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
		CChelperController.getInstance().setControllerListener(null);
		CChelperController.getInstance().release();
		BrokerManager.getInstance().release();
		RemoteSupportController.getInstance().release();
		RemoteVideoManager.getInstance().release();
		CCHelperActivityManager.getInstance().release();

		if (null != engReceiver) {
			appContext.unregisterReceiver(engReceiver);
		}
		if (null != layoutListeners) {
			if (!layoutListeners.isEmpty()) {
				layoutListeners.clear();
				layoutListeners = null;
			}
		}

		appContext = null;
		customMode = false;
		
	}

	/**
	 * Starts a new AutoRegisterThread on every call; no check is made for one already running.
	 */
	public void startAutoRegister(Context c) {
		logger.i("start auto register");
		new AutoRegisterThread(c).start();
	}

	// 是否已经启动
	private boolean isAlreadyStarted() {
		boolean running = false;
		if (started || (brokerThread != null && brokerThread.isAlive())) {
			logger.d("Already start");
			postLoginRespond(0);
			running = true;
		}
		return running;
	}

	/**
	 * Keyboard visibility drives the controller's audio flag; onActivityStopped passes false to
	 * restore it.
	 */
	public void notifyKeyboardVisible(boolean visible) {
		CChelperController.getInstance().setAudioEnabled(visible);
	}

	/**
	 * 连接客户服务
	 * 
	 * @param userId
	 *            用户唯一标识
	 * @param userName
	 *            用户名
	 * @param customParams
	 *            其它参数
	 * @param version
	 *            SDK的版本号
	 * 
	 * */
	public void startConnect(String userId, String userName,
			Map<String, String> customParams, String version,
			String customer_id, String customer_key) {
		// Rejected while started is true or a broker query is alive.
		if (isAlreadyStarted()) {
			return;
		}
		this.userId = userId;
		this.userName = userName;
		this.customerId = customer_id;
		this.customerKey = customer_key;
		// User id persisted via SharedPreferencesUtils before the network flow begins.
		SharedPreferencesUtils.setUserId(appContext, this.userId);
		SmartLog.logDebug("startConnect-->" + this.userId);
		// Set before checkSdkVersion so failures inside it can clear it and a re-entrant call is
		// rejected.
		started = true;
		extraParams = customParams;
		checkSdkVersion(version);
	}

	/**
	 * Builds the version-check request: each value is encrypted with a fresh random string, the
	 * random string itself goes Base64-encoded in "extra", and check_key is a double MD5 over
	 * device id, app key, BT MAC and that string. The whole JSON is Base64-encoded and POSTed.
	 * JSON build errors clear started and report broker error 0.
	 */
	private void checkSdkVersion(String version) {
		String strParaBase64 = null;
		JSONObject paramObj = new JSONObject();
		try {
			DeviceInfoProvider deviceInfo = new DeviceInfoProvider();
			String appkey = deviceInfo.getAppKey(appContext);
			String randomStr = DesCrypto.generateRandomString();
			String imsi = deviceInfo.getDeviceId(appContext);
			String btmac = DeviceInfo5.getBtMac(appContext);
			String check_key = DeviceInfoProvider.md5Hex(DeviceInfoProvider
					.md5Hex("update_check_smart" + imsi + "_" + appkey + btmac
							+ randomStr + "_vendor"));

			paramObj.putOpt("sdk_id", DesCrypto.encrypt(randomStr, "1"));
			paramObj.putOpt("sdk_version", DesCrypto.encrypt(randomStr, version));
			paramObj.putOpt("device_id", DesCrypto.encrypt(randomStr, imsi));
			paramObj.putOpt("app_key", DesCrypto.encrypt(randomStr, appkey));
			paramObj.putOpt("btmac", DesCrypto.encrypt(randomStr, btmac));
			paramObj.putOpt("extra",
					Base64.encodeToString(randomStr.getBytes(), Base64.DEFAULT));
			paramObj.putOpt("check_key",
					DesCrypto.encrypt(randomStr, check_key));
			strParaBase64 = Base64.encodeToString(paramObj.toString().getBytes(),
					Base64.DEFAULT);
		} catch (JSONException e1) {
			e1.printStackTrace();
			started = false;
			postBrokerError(0);
			return;
		}
		HttpRequest2 vRequest = new HttpRequest2("POST",
				ServerUrls.updateVersionUrl, strParaBase64,
				new HttpRequest2.HttpCallback() {
					@Override
					public void onHttpComplete(String arg0) {
						Log.d("devtool", "onHttpComplete = " + arg0);
						// Empty bodies, unparseable JSON and HTTP errors all clear started and
						// report broker error 0.
						if (TextUtils.isEmpty(arg0)) {
							SmartLog.logError("checkSdkVersion response is empty.");
							started = false;
							postBrokerError(0);
						} else {
							try {
								JSONObject resultObj = new JSONObject(arg0);
								// Only result true with update_mode 1 stops for an update notice.
								// For example {"result":true,"update_mode":0} or a missing result
								// go straight to the broker query.
								int result_flag = resultObj.optBoolean("result") ? 1
										: 0;
								if (result_flag == 1) {
									int versionUpdate = resultObj
											.optInt("update_mode");
									if (versionUpdate == 1) {
										String new_version = resultObj
												.optString("new_version");
										String update_description = resultObj
												.optString("update_description");
										Bundle vData = new Bundle();
										vData.putString("new_version",
												new_version);
										vData.putString("update_description",
												update_description);

										postMessageWithObject(MSG_VERSION_UPDATE, vData);
										vData = null;
									} else {
										postEmptyMessage(MSG_QUERY_BROKER);
									}
								} else {
									postEmptyMessage(MSG_QUERY_BROKER);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								started = false;
								postBrokerError(0);
							}
						}
					}

					@Override
					public void onHttpError(String arg0) {
						SmartLog.logError("checkSdkVersion ---->" + arg0);
						started = false;
						postBrokerError(0);
					}
				});
		vRequest.send();
	}

	/**
	 * 客户端停止连接或停止会话
	 * */
	public void stop() {
		disconnect(true);
	}

	/**
	 * Cancels and joins any running broker query, blocking the caller until it ends. With isHand
	 * true it also resumes the controller session, notifies onStopConnect and waits 200 ms. The
	 * controller is then stopped and started cleared in every case.
	 */
	private void disconnect(boolean isHand) {
		if (brokerThread != null && brokerThread.isAlive()) {
			brokerThread.cancel();
			try {
				brokerThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		brokerThread = null;
		logger.d("stop query broker thread!");

		if (isHand) {
			CChelperController.getInstance().resumeSession();
			notifyStopConnect();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				logger.d("stop query broker thread!");
			}
		}
		CChelperController.getInstance().stop();
		started = false;
	}

	/**
	 * 开启或者关闭远程支持
	 * */
	public void toggleDesktopShared(boolean enable) {
		postMessageWithObject(MSG_DESKTOP_SHARE_UPDATE, enable);
	}

	/**
	 * 语音切换（静音/非静音）
	 * */
	public void toggleVoice(boolean enable) {
		postMessageWithObject(MSG_VIDEO_UPDATE, enable);
	}

	/**
	 * 响应远程连接请求
	 * */
	public void respondRemoteDesktopRequest(boolean allow) {
		postMessageWithObject(MSG_RE_DESKTOP_SHARED, allow);
	}

	/**
	 * 响应评分
	 * */
	public void respondSatisfactionRequest(int value) {
		Message msg = eventHandler.obtainMessage(MSG_RE_SATISFACTION);
		msg.arg1 = value;
		msg.sendToTarget();
		msg = null;
	}

	/**
	 * 响应视频请求
	 * */
	public void respondCameraRequest(boolean allow) {
		postMessageWithObject(MSG_RE_REQUEST_CAMERA, allow);
	}

	/**
	 * @param allow
	 * 
	 *            响应是否继续等待
	 */
	public void respondProviderBusy(boolean allow) {
		postMessageWithObject(MSG_RE_REQUEST_PROVIDER_BUSY, allow);
	}

	/**
	 * Checks the broker address before connecting: an empty or invalid IP gives broker error 5,
	 * and a port outside 0..65535 gives 2 (e.g. 70000 > 0xffff). A valid address reloads the
	 * certificate, then posts MSG_START_COMMUNICATION with "serverIp" and "port", or
	 * MSG_START_COMMUNICATION_FAILED on failure.
	 */
	private void startBrokerConnection(final String serverIp,
			final int port) {
		if (TextUtils.isEmpty(serverIp)) {
			logger.e("serverIp is empty!");
			postBrokerError(5);
		} else {
			Log.d("devtool", "startConnectImpl");
			if (!new DeviceInfoProvider().isValidIpAddress(serverIp)) {
				logger.e("serverIp is invalid!");
				postBrokerError(5);
			} else if(port<0||port>0xffff){
				logger.e(port+" is invalid!");
				postBrokerError(2);
			}else{
				// Replaces rsaInitThread with a new loader without checking whether an earlier one
				// is still alive.
				rsaInitThread = new RsaCertLoader(appContext)
						.setListener(new RsaCertLoader.Listener() {
							@Override
							public void onSuccess() {
								Message msg = Message.obtain(eventHandler,
										MSG_START_COMMUNICATION);
								Bundle data = new Bundle();
								data.putString("serverIp", serverIp);
								data.putInt("port", port);
								msg.setData(data);
								msg.sendToTarget();
								msg = null;
								data = null;
							}

							@Override
							public void onFailure() {
								Message msg = Message.obtain(eventHandler,
										MSG_START_COMMUNICATION_FAILED);
								msg.sendToTarget();
								msg = null;
							}
						});
				rsaInitThread.start();
			}

		}
	}

	/**
	 * brokerServer出现异常
	 * */
	protected void notifyBrokerError(int error) {
		disconnect(false);
		Object[] controllerListeners = snapshotControlledCallbacks();
		if (controllerListeners != null) {
			for (int i = 0; i < controllerListeners.length; ++i) {
				if (controllerListeners[i] instanceof ControlledCallbacks) {
					ControlledCallbacks controlledCallbacks = (ControlledCallbacks) controllerListeners[i];
					controlledCallbacks.onBrokerError(error);
				}
			}
		}
	}

	/**
	 * communicationServer 回调函数
	 * */
	protected void notifyServerError(int error) {
		// Error 6 is reported while the session stays up; any other server error disconnects
		// first.
		if (error != 6) {
			disconnect(false);
		}

		Object[] controllerListeners = snapshotControlledCallbacks();
		if (controllerListeners != null) {
			for (int i = 0; i < controllerListeners.length; ++i) {
				if (controllerListeners[i] instanceof ControlledCallbacks) {
					ControlledCallbacks controlledCallbacks = (ControlledCallbacks) controllerListeners[i];
					controlledCallbacks.onServerError(error);
				}
			}
		}
	}

	/**
	 * 回调sdk升级提示
	 * 
	 * @param update_description
	 *            升级提示信息
	 * @param new_version
	 *            升级版本号
	 * */
	protected void notifySdkUpdateTips(String new_version,
			String update_description) {
		// The session stops before the update notice is delivered; in custom mode the dialog
		// listener can restart the flow.
		disconnect(false);
		Object[] controllerListeners = snapshotControlledCallbacks();
		if (controllerListeners != null) {
			for (int i = 0; i < controllerListeners.length; ++i) {
				if (controllerListeners[i] instanceof ControlledCallbacks) {
					ControlledCallbacks controlledCallbacks = (ControlledCallbacks) controllerListeners[i];
					controlledCallbacks.onSDKUpdateTips(new_version,
							update_description);
				}
			}
		}
	}

	/**
	 * 登录信息 回调函数
	 * */
	protected void notifyLoginRespond(int respond) {
		// Codes 0, 2, 3 and 21 keep the session; any other code disconnects before listeners hear
		// it. For example, 0 from isAlreadyStarted leaves a running session intact.
		switch (respond) {
		case 0:
		case 2:
		case 3:
		case 21:
			break;
		default:
			disconnect(false);
			break;
		}

		Object[] controllerListeners = snapshotControlledCallbacks();
		if (controllerListeners != null) {
			for (int i = 0; i < controllerListeners.length; ++i) {
				if (controllerListeners[i] instanceof ControlledCallbacks) {
					ControlledCallbacks controlledCallbacks = (ControlledCallbacks) controllerListeners[i];
					controlledCallbacks.onLoginRespond(respond);
				}
			}
		}
	}

	/**
	 * 结束会话回调函数
	 * */
	protected void notifyStopConnect() {
		// Called directly from disconnect(true), so onStopConnect runs on the thread that called
		// stop, not through eventHandler.
		Object[] controllerListeners = snapshotControlledCallbacks();
		if (controllerListeners != null) {
			for (int i = 0; i < controllerListeners.length; ++i) {
				if (controllerListeners[i] instanceof ControlledCallbacks) {
					ControlledCallbacks controlledCallbacks = (ControlledCallbacks) controllerListeners[i];
					controlledCallbacks.onStopConnect();
				}
			}
		}

	}

	/**
	 * 请求是否继续等待回调函数
	 * */
	protected void notifyProviderBusy() {
		// Status notifications only inform StatusControlledCallbacks listeners; none of them
		// change session state here.
		Object[] controllerListeners = snapshotStatusCallbacks();
		if (controllerListeners != null) {
			for (int i = 0; i < controllerListeners.length; ++i) {
				if (controllerListeners[i] instanceof StatusControlledCallbacks) {
					StatusControlledCallbacks controlledCallbacks = (StatusControlledCallbacks) controllerListeners[i];
					controlledCallbacks.onProviderBusy();
				}
			}
		}
	}

	/**
	 * 连接成功回调
	 * 
	 * */
	protected void notifyConnectSuccess(String connectName) {
		Object[] controllerListeners = snapshotStatusCallbacks();
		if (controllerListeners != null) {
			for (int i = 0; i < controllerListeners.length; ++i) {
				if (controllerListeners[i] instanceof StatusControlledCallbacks) {
					StatusControlledCallbacks controlledCallbacks = (StatusControlledCallbacks) controllerListeners[i];
					controlledCallbacks.onConnectSuccess(connectName);
				}
			}
		}
	}

	/**
	 * 请求远程支持回调
	 * */
	protected void notifyRequestDesktopShared() {
		Object[] controllerListeners = snapshotStatusCallbacks();
		if (controllerListeners != null) {
			for (int i = 0; i < controllerListeners.length; ++i) {
				if (controllerListeners[i] instanceof StatusControlledCallbacks) {
					StatusControlledCallbacks controlledCallbacks = (StatusControlledCallbacks) controllerListeners[i];
					controlledCallbacks.onRequestDesktopShared();
				}
			}
		}
	}

	/**
	 * 服务人员切换人员的通知回调
	 * */
	protected void notifySwitchProvider() {
		Object[] controllerListeners = snapshotStatusCallbacks();
		if (controllerListeners != null) {
			for (int i = 0; i < controllerListeners.length; ++i) {
				if (controllerListeners[i] instanceof StatusControlledCallbacks) {
					StatusControlledCallbacks controlledCallbacks = (StatusControlledCallbacks) controllerListeners[i];
					controlledCallbacks.onSwitchProvider();
				}
			}
		}
	}

	/**
	 * 请求评分回调
	 * */
	protected void notifyRequestSatisfaction() {

		Object[] controllerListeners = snapshotStatusCallbacks();
		if (controllerListeners != null) {
			for (int i = 0; i < controllerListeners.length; ++i) {
				if (controllerListeners[i] instanceof StatusControlledCallbacks) {
					StatusControlledCallbacks controlledCallbacks = (StatusControlledCallbacks) controllerListeners[i];
					controlledCallbacks.onRequestSatisfaction();
				}
			}
		}

	}

	/**
	 * type is the camera request kind passed through from the controller's onRequestOpenCamera.
	 */
	protected void notifyRequestOpenCamera(int type) {
		Object[] controllerListeners = snapshotStatusCallbacks();
		if (controllerListeners != null) {
			for (int i = 0; i < controllerListeners.length; ++i) {
				if (controllerListeners[i] instanceof StatusControlledCallbacks) {
					StatusControlledCallbacks controlledCallbacks = (StatusControlledCallbacks) controllerListeners[i];
					controlledCallbacks.onRequestOpenCamera(type);
				}
			}
		}
	}

	/**
	 * result is the video connect result posted by postVideoConnectResult.
	 */
	protected void notifyDesktopSharedResult(int result) {
		Object[] controllerListeners = snapshotStatusCallbacks();
		if (controllerListeners != null) {
			for (int i = 0; i < controllerListeners.length; ++i) {
				if (controllerListeners[i] instanceof StatusControlledCallbacks) {
					StatusControlledCallbacks controlledCallbacks = (StatusControlledCallbacks) controllerListeners[i];
					controlledCallbacks.onDesktopSharedResult(result);
				}
			}
		}
	}

	/**
	 * Both values come from the controller's onCameraStatus via MSG_CAMERA_STATUS_UPDATE.
	 */
	protected void notifyCameraStatus(int type, boolean opened) {
		Object[] controllerListeners = snapshotStatusCallbacks();
		if (controllerListeners != null) {
			for (int i = 0; i < controllerListeners.length; ++i) {
				if (controllerListeners[i] instanceof StatusControlledCallbacks) {
					StatusControlledCallbacks controlledCallbacks = (StatusControlledCallbacks) controllerListeners[i];
					controlledCallbacks.onCameraStatus(type, opened);
				}
			}
		}
	}

	// 视频连接结果回调函数
	private void postVideoConnectResult(int controllerType) {
		// Video connect results share the desktop-shared result path and reach
		// onDesktopSharedResult.
		Message messageVideo = eventHandler.obtainMessage(MSG_DESKTOP_SHARED_RESULT);
		messageVideo.arg1 = controllerType;
		messageVideo.sendToTarget();
		messageVideo = null;
	}
	

	/**
	 * Reflects the started flag only, not whether a broker query thread is alive.
	 */
	public boolean isStart() {
		return started;
	}

	/**
	 * 注册接口
	 * */
	public void registerControlledCallbacks(ControlledCallbacks callbacks) {
		synchronized (controlledCallbacks) {
			controlledCallbacks.add(callbacks);
		}
	}

	public void unregisterControlledCallbacks(ControlledCallbacks callbacks) {
		synchronized (controlledCallbacks) {
			controlledCallbacks.remove(callbacks);
		}
	}

	/**
	 * Copies the list under its lock so listeners run outside it; returns null when empty, which
	 * every caller checks.
	 */
	private Object[] snapshotControlledCallbacks() {
		synchronized (controlledCallbacks) {
			if (controlledCallbacks.size() > 0) {
				return controlledCallbacks.toArray();
			}
		}

		return null;
	}

	/**
	 * 注册接口
	 * */
	public void registerStatusControlledCallbacks(
			StatusControlledCallbacks callbacks) {
		synchronized (statusCallbacks) {
			statusCallbacks.add(callbacks);
		}
	}

	public void unregisterStatusControlledCallbacks(
			StatusControlledCallbacks callbacks) {
		synchronized (statusCallbacks) {
			statusCallbacks.remove(callbacks);
		}
	}

	private Object[] snapshotStatusCallbacks() {
		synchronized (statusCallbacks) {
			if (statusCallbacks.size() > 0) {
				return statusCallbacks.toArray();
			}
		}

		return null;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.d("devtool",
				"uncaughtException ex=" + stackTraceToString(ex));
		release();
		android.os.Process.killProcess(android.os.Process.myPid()); // 退出ＪＶＭ，杀死并释放所有资源
	}
	/**
	 * Returns the full printed stack trace, or "" for a null throwable.
	 */
	private String stackTraceToString(Throwable e) {
		if (e == null) {
			return "";
		}
		StringWriter ex = new StringWriter();
		PrintWriter pw = new PrintWriter(ex);
		e.printStackTrace(pw);
		pw.close();
		return ex.toString();
	}

	@Override
	public void onWindowStateChanged(String activityName, boolean normal) {
		// Ignores reports before init or after release, when appContext is null.
		if (appContext == null) {
			return;
		}

		localActivityName = activityName;
		normalMode = normal;
		// Reacts only while remote video is active (state 1) or the support dialog result is 1.
		// Leaving normal mode while the app is in the background posts nothing.
		if (RemoteVideoManager.getInstance().getState() == 1 || 
				RemoteSupportController.getInstance().getDialogResult() == 1) {
			Message msg = Message.obtain();
			if (!normal) {
				if (CChelperToolUtil.isBackground(this.appContext)) {
					return;
				}
				msg.what = MSG_DIALOG_SHOW;
			} else {
				msg.what = MSG_DIALOG_HIDE;
			}
			// The 700 ms delay lets onActivityStopped drop the message if the reporting activity
			// stops first.
			eventHandler.sendMessageDelayed(msg, 700);
		}
	}

	/**
	 * Passes the host app's SurfaceView straight to the controller.
	 */
	public void setCustomSurfaceView(SurfaceView view) {
		CChelperController.getInstance().setCustomSurfaceView(view);
	}
}
