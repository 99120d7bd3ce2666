/*
 * Runs one remote-assistance call on the device. A broker connection returns a server, a session
 * to that server is opened, and the session's callbacks then start screen video, an RTC audio link
 * or the camera. Listener objects pass events from the broker, session, video, camera and RTC
 * layers into a Handler or straight into the methods below, and most results go on to the one
 * OnControllerListener the host registers. Unless custom mode is on, the controller also shows its
 * own DialogActivity dialogs, an ongoing notification and a floating control window whose buttons
 * drive the voice and video toggles. The server, session id, provider name and switching flag are
 * shared between these callbacks and the reconnect path. The UI methods depend on the context,
 * wake lock and notification manager that init sets up, and release undoes them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.zalnolio.cloudcc.activity.DialogActivity;
import com.zalnolio.cloudcc.activity.DialogManager;
import com.zalnolio.cloudcc.activity.DialogStatusListener;
import com.zalnolio.smartsdk.FloatingControlView;
import com.zalnolio.smartsdk.OnControllerListener;
import com.zalnolio.smartsdk.bean.BrokerReceiveServerBean;
import com.zalnolio.smartsdk.broker.OnBrokerListener;
import com.zalnolio.smartsdk.camera.OnCameraListener;
import com.zalnolio.smartsdk.rtc.RtcClient;
import com.zalnolio.smartsdk.server.OnGraphicManagerListener;
import com.zalnolio.smartsdk.server.OnServerManagerListener;
import com.zalnolio.smartsdk.utils.CChelperToolUtil;
import com.zalnolio.smartsdk.utils.Logger;
import com.pnf.dex2jar2;

import java.util.Map;
import java.util.UUID;

/**
 * Process-wide singleton holding the state of the current call; between calls the state is cleared
 * only by resetConnectState and stop.
 */
public class CallController {

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static CallController instance;

    private Context context;

    /**
     * Every notify and cancel uses this same id, so each update replaces the one control
     * notification and stop removes it.
     */
    private static final int notificationId = CallController.class.hashCode();

    /**
     * Extra key under which notificationToken travels in each notification broadcast.
     */
    private static final String EXTRA_NOTIFICATION_TOKEN = CallController.class.getName() + ".token";

    /**
     * Random per instance. It is put into every notification PendingIntent, and
     * notificationReceiver drops any broadcast that lacks this exact value.
     */
    private final String notificationToken = UUID.randomUUID().toString();

    private NotificationManager notificationManager;

    private Notification notification;

    /**
     * Created in registerReceivers with reference counting off, so the single release in stop
     * undoes any number of acquire calls from showControlNotification.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Our connection settings.
     */
    private BrokerReceiveServerBean serverBean;

    /**
     * Our current server settings.
     */
    private String serverIp;

    /**
     * Set by startConnect and used as the id for the first connectServer after the broker answers.
     * resetConnectState clears it to an empty string.
     */
    private String sessionId;

    /**
     * Host callback. Every forward below checks it for null, so with no listener set, events are
     * only logged or handled locally.
     */
    private OnControllerListener controllerListener;

    /**
     * True while a provider switch or reconnect is in progress. It is passed to
     * startConnectServer, cleared by resetConnectState, and cleared again when the switch progress
     * dialog is cancelled.
     */
    private boolean switching = false;

    /**
     * User id from onSwitchProvider. reconnectServer passes it as the id in place of sessionId,
     * and resetConnectState leaves it untouched.
     */
    private String providerName;

    private Logger logger = Logger.getInstance();

    /**
     * 终端接入的key
     */
    private String accessKey = "";

    /**
     * Passed together with accessKey to both the broker connect and the session connect.
     */
    private String accessSecret = "";

    /**
     * 自定义界面 可以自定义对话框  悬浮窗
     */
    private boolean customMode = false;

    /**
     * 桌面共享类型
     */
    private int sharedScreenType = 1;

    /**
     * 桌面共享缩放比例
     */
    private int sharedScale;

    /**
     * 桌面共享长边限制
     */
    private int sharedMaxSize;

    /**
     * 自定义参数列表
     */
    private Map<String, String> connectParams;

    /**
     * This is our model of the connection to the rtc.
     */
    private RtcClient rtcClient;

    private final int retryLimit = 10;

    /**
     * Floating window created on the first showControlNotification and added to the WindowManager.
     * stop removes it and sets it to null.
     */
    private FloatingControlView controlView;

    /**
     * Built without an explicit Looper, so it posts to the looper of the thread that first creates
     * the singleton. Broker and camera callbacks are routed through it so their work runs on that
     * thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // Message codes: 0 reconnects to the saved server, 5 shows the photo result toast, 10
            // connects to the server carried in msg.obj.
            switch (msg.what) {
                case 0:
                    reconnectServer();
                    break;

                case 5:

                    // arg1 equal to 1 picks the success string; any other value picks the failure
                    // string.
                    int resultKey = (msg.arg1 == 1) ? CChelperToolUtil.getResourceIdByType(context, "cc_take_picture_success",
                            "string") : CChelperToolUtil.getResourceIdByType(context, "cc_take_picture_failed", "string");
                    ToastUtil.showToast(context, resultKey);
                    break;
                case 10:
                    // Reads switching and sessionId when the message is handled, not when it was
                    // posted.
                    connectServer((BrokerReceiveServerBean) msg.obj, switching, sessionId);
                    break;

            }

        }

    };

    /**
     * Registered with the BrokerManager in startConnect and cleared in release.
     */
    private OnBrokerListener brokerListener = new OnBrokerListener() {

        @Override
        public void onBrokerError(int code) {

            if (controllerListener != null) {
                controllerListener.onBrokerError(code);
            }
        }

        @Override
        public void onReceiveServer(BrokerReceiveServerBean server) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // 收到服务器信息后，开始连接
            Message msg = Message.obtain(handler);
            msg.what = 10;
            msg.obj = server;
            msg.sendToTarget();

        }
    };

    /**
     * Registered with the RemoteSessionManager in connectServer and cleared in release.
     */
    private OnServerManagerListener serverListener = new OnServerManagerListener() {

        @Override
        public void onWaitProvider(boolean master) {

            if (controllerListener != null) {
                controllerListener.onWaitProvider(master);
            }
        }

        @Override
        public void onSwitchProvider(String userId) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // switching and providerName are set before stop. stop resets switching to false, but
            // providerName survives, and reconnectServer sets switching back to true.
            switching = true;
            providerName = userId;
            stop();

            // wait a second, then connect again
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000);

            if (controllerListener != null) {
                controllerListener.onSwitchProvider();
            }
        }

        @Override
        public void onStartVideo(int scale, int maxSize) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // Starts screen video with the server's scale and size, then enables the video toggle
            // in the floating view and the notification.
            startVideo(scale, maxSize);
            setVideoToggleEnabled(true);

        }

        @Override
        public void onStartAudioModeDetect(String providerIp, String serverIp) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d("onStartAudioModeDetect providerIp = " + providerIp + ", serverIp = " + serverIp);
            // startVideo reads this field, so screen video is sent to the last server address
            // received here.
            CallController.this.serverIp = serverIp;
            // Opens the RTC audio link; its callbacks arrive on rtcListener.
            startRtcAudio();
        }

        @Override
        public void onServerError(int errType) {
            if (controllerListener != null) {
                controllerListener.onServerError(errType);
            }
        }

        @Override
        public void onProviderExit() {

            if (controllerListener != null) {
                controllerListener.onProviderExit();
            }
        }

        @Override
        public void onCancelProgressDialog() {
            if (controllerListener != null) {
                controllerListener.onCancelProgressDialog();
            }
        }

        @Override
        public void onOpenCamera(int cameraType) {
            openCamera(cameraType);
        }

        @Override
        public void onLoginRespond(int errCode) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            if (controllerListener != null) {
                // hide the switch progress dialog on login respond code 2
                if (2 == errCode) {
                    // Runs only when a controller listener is set, because it sits inside that
                    // null check.
                    setSwitchProgressVisible(false);
                }
                controllerListener.onLoginRespond(errCode);
            }
        }

        @Override
        public void onCalleeSignal(String msg) {
            // Incoming RTC signalling from the far side. It is dropped while no RtcClient exists,
            // i.e. before onStartAudioModeDetect or after stop.
            if (rtcClient != null) {
                rtcClient.processSignal(msg);
            }
        }

        @Override
        public void onVideoConnectResult(short data) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d(" OnServerManagerListener onVideoConnectResult result  = " + data);
            // The session and graphic listeners both send their results into
            // onVideoConnectResult2.
            onVideoConnectResult2(data);
        }

        @Override
        public void onProviderBusy() {
            // 当服务端监测到繁忙的时候,调用 询问用户是否等待
            if (controllerListener != null) {
                controllerListener.onProviderBusy();
            }
        }

        @Override
        public void onRequestSharedScreen(int screenType, int scale, int maxSize) {
            // Stored for respondDesktopShare. Video starts only after the host answers through
            // that method.
            sharedScreenType = screenType;
            sharedScale = scale;
            sharedMaxSize = maxSize;
            if (controllerListener != null) {
                controllerListener.onRequestSharedScreen();
            }
        }

        @Override
        public void onRequestSatisfaction() {
            if (controllerListener != null) {
                controllerListener.onRequestSaticfaction();
            }
        }

        @Override
        public void onRequestOpenCamera(int cameraType) {
            if (controllerListener != null) {
                controllerListener.onRequestOpenCamera(cameraType);
            }
        }
    };

    /**
     * Registered with DialogManager under each dialog type that this controller opens.
     */
    private DialogStatusListener dialogListener = new DialogStatusListener() {

        @Override
        public void onSuccess(int type) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d(" dialoglistener onSuccess type = " + type);

            if (controllerListener != null) {
                switch (type) {

                    // Type 8 is the exit dialog opened by showExitDialog; success there is
                    // reported to the host as onExit.
                    case 8:
                        if (controllerListener != null) {
                            controllerListener.onExit();
                        }
                        break;
                    // Type 10 is the dialog opened by showRecorderBanDialog; its success is
                    // reported as server error 2.
                    case 10:
                        // 录屏权限被拒绝 请先打开录屏权限
                        if (controllerListener != null) {
                            controllerListener.onServerError(2);
                        }
                        break;

                }
            }

        }

        @Override
        public void onFailure(int type) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d(" dialoglistener onFailure type = " + type);
            if (controllerListener != null) {
                // No failure type is handled; failures are only logged.
                switch (type) {

                    default:
                        break;
                }

            }

        }

        @Override
        public void onCancel(int type) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d(" dialoglistener onCancel type = " + type);
            if (controllerListener != null) {
                switch (type) {
                    // Type 3 is the switch progress dialog. Cancelling it ends the switch and is
                    // reported as server error 3.
                    case 3:
                        if (switching) {
                            switching = false;
                        }
                        if (controllerListener != null) {
                            controllerListener.onServerError(3);
                        }
                        break;
                    // A cancelled type 4 dialog is forwarded as onCancelProgressDialog.
                    case 4:

                        if (controllerListener != null) {
                            controllerListener.onCancelProgressDialog();
                        }
                        break;

                }
            }

        }

        @Override
        public void onScores(int type, int score) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // The score is only logged here; respondSatisfaction is what sends a score to the
            // session.
            logger.d(" dialoglistener onScores type = " + score);

        }
    };

    /**
     * Passed to CameraPreviewManager.startPreview in openCamera.
     */
    private OnCameraListener cameraListener = new OnCameraListener() {

        @Override
        public void onTakePicture(boolean isTrue) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            Message msg = Message.obtain(handler);

            // Posted to the handler so the toast is shown on the handler's thread.
            msg.what = 5;
            msg.arg1 = isTrue ? 1 : 0;
            msg.sendToTarget();
        }

        @Override
        public void onPreviewFrame(byte[] data, int offset, int length, int width, int height) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // 发送图像数据到远程
            pushPreviewFrame(data, offset, length);
            VideoManager.getInstance().sendVideoData(data, offset, length, width, height);
        }

        @Override
        public void onCameraStatus(int type, boolean result) {
            if (controllerListener != null) {
                controllerListener.onCameraStatus(type, result);
            }
            // true shows the preview surface in the floating view; false removes it and clears the
            // renderer.
            if (result) {
                showCameraPreview();
            } else {
                closeCameraPreview();
            }
        }


    };

    /**
     * Registered with VideoManager in startVideo.
     */
    private OnGraphicManagerListener graphicListener = new OnGraphicManagerListener() {

        @Override
        public void onVideoConnectResult(short data) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);

            logger.d(" OnGraphicManagerListener onVideoConnectResult result  = " + data);
            onVideoConnectResult2(data);
            // Besides the local handling, the result is echoed to the session with the flag set to
            // false.
            RemoteSessionManager.getInstance().respondVideoConnect(data, false);
        }

        @Override
        public void onDisconnected() {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.i("onDisconnected");
            onVideoDisconnected();

        }

        @Override
        public void onCloseCamera() {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d("close camera");
            // Stops the camera and re-enables recording. Screen video resumes only if the session
            // is not paused, so a pause the user chose stays in effect.
            CameraPreviewManager.getInstance().stopPreview(context);
            VideoManager.getInstance().enableRecording();
            boolean isPaused = RemoteSessionManager.getInstance().isPaused();
            if (!isPaused) {
                VideoManager.getInstance().resumeVideo();
            }
        }

        @Override
        public void onCameraTakePicture() {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d("take picture");
            CameraPreviewManager.getInstance().takePicture2();
        }

        @Override
        public void onCameraInfoRespond() {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d("onCameraInfoRespond");
        }
    };

    /**
     * Callbacks of the RtcClient created in startRtcAudio.
     */
    private RtcClient.Callback rtcListener = new RtcClient.Callback() {

        @Override
        public void onSendToCaller(String data) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d("onSendToCaller");
        }

        @Override
        public void onSendToCallee(String data) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d("onSendToCallee");
            // Outgoing RTC signalling travels over the session's control channel; replies come
            // back through onCalleeSignal into processSignal.
            RemoteSessionManager.getInstance().sendControl(data);
        }

        @Override
        public void onDisconnectWithErrorMessage(String msg) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d("onDisconnectWithErrorMessage");
            // Disconnect, ungranted permission and ICE disconnect are all reported to the host as
            // server error 2.
            if (controllerListener != null) {
                controllerListener.onServerError(2);
            }
        }

        @Override
        public void onStatistics(String encoderStats, String connectionStats) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d("onStatistics [RTC statistics] : \n encoderStats: \n" + encoderStats + "\n connectionStats: \n" + connectionStats);
        }

        @Override
        public void onUngrantedPermission(String info) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d("onUngrantedPermission");
            if (controllerListener != null) {
                controllerListener.onServerError(2);
            }
        }

        @Override
        public void onIceServerResponse(String data) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d("onIceServerResponse");
            RemoteSessionManager.getInstance().sendData(data);
        }

        @Override
        public void onIceDisconnected() {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d("onIceDisconnected");
            if (controllerListener != null) {
                controllerListener.onServerError(2);
            }
        }

        @Override
        public void onIceConnected() {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            logger.d("onIceConnected");
            // ICE connected completes the login: the session is marked logged in, the notification
            // and floating window appear, and the host receives the provider name.
            RemoteSessionManager.getInstance().handleLoginSuccess();
            showControlNotification();
            if (controllerListener != null) {
                controllerListener.onConnectSuccess(RemoteSessionManager.getInstance().getProviderName());
            }

        }

        @Override
        public void onError(int code, String desc) {
            // RTC errors reset the provider capture and show the recorder ban dialog; see
            // handleConnectError.
            handleConnectError(desc);
        }
    };

    /**
     * Locked on the class so that concurrent first calls still create only one instance.
     */
    public static CallController getInstance() {
        synchronized (CallController.class) {
            if (instance == null) {
                instance = new CallController();
            }
            return instance;
        }
    }

    /**
     * Private so that getInstance is the only way to obtain the controller.
     */
    private CallController() {

    }

    /**
     * 入参之一:context 上下文
     *
     * @param context
     */
    public void init(Context context) {
        // With a null context, init returns and leaves the earlier context and receivers as they
        // were.
        if (context == null) {
            logger.ee("init failed: application context is null");
            return;
        }
        this.context = context;
        // Every init resets custom mode to false, so setCustomMode has to be called after init.
        customMode = false;
        // Registers the notification receiver and creates the wake lock and notification manager
        // from this context.
        registerReceivers();

    }

    /**
     * Read by each dialog, notification and floating-view method when it runs, so it has to be set
     * before the call reaches those steps.
     */
    public void setCustomMode(boolean isCustom) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        customMode = isCustom;
        logger.d("custom mode =" + customMode);
    }

    public boolean isCustomMode() {
        return customMode;
    }

    /**
     * stop runs while context is still set because it needs it to remove the floating window and
     * stop the preview; context is cleared only afterwards.
     */
    public void release() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (context != null) {
            context.unregisterReceiver(notificationReceiver);
        }
        BrokerManager.getInstance().setListener(null);
        VideoManager.getInstance().setListener(null);
        RemoteSessionManager.getInstance().setListener(null);
        stop();
        controllerListener = null;
        context = null;
    }

    /**
     * Hides any open exit dialog, registers the type 8 listener, then opens DialogActivity with
     * the type in the extras. NEW_TASK is required because the context is not known to be an
     * Activity.
     */
    @TargetApi(11)
    private void showExitDialog() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (context != null && !customMode) {
            // 防止多个dialog，先销毁之前的dialog
            hideExitDialog();
            DialogManager.getInstance().addInterface(8, dialogListener);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, DialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 8);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            logger.d("show exit dialog " + customMode);
        }
    }

    /**
     * Same pattern as showExitDialog, using type 10 and hiding the previous recorder ban dialog
     * first.
     */
    private void showRecorderBanDialog() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (context != null && !customMode) {
            hideRecorderBanDialog();
            DialogManager.getInstance().addInterface(10, dialogListener);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, DialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 10);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            logger.d("show recorder permission ban dialog " + customMode);
        }
    }

    /**
     * The dialog is closed by broadcasting DialogManager.ExitCancel, which DialogActivity reacts
     * to.
     */
    private void hideExitDialog() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (context != null && !customMode) {
            Intent intent = new Intent(DialogManager.ExitCancel);
            context.sendBroadcast(intent);
        } else {
            logger.d("hide exit dialog " + customMode);
        }
    }

    /**
     * Closes the recorder ban dialog by broadcasting DialogManager.RecorderPermBanCancel.
     */
    private void hideRecorderBanDialog() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (context != null && !customMode) {
            Intent intent = new Intent(DialogManager.RecorderPermBanCancel);
            context.sendBroadcast(intent);
        } else {
            logger.d("hide exit dialog " + customMode);
        }
    }

    /**
     * Registers type 3 and opens the dialog without hiding an earlier one;
     * setSwitchProgressVisible does the hiding.
     */
    private void showSwitchProgressDialog() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (context != null && !customMode) {
            DialogManager.getInstance().addInterface(3, dialogListener);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, DialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            logger.d("createSwitchProgressDialog " + customMode);
        }
    }

    private void hideSwitchProgressDialog() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (context != null && !customMode) {
            Intent intent = new Intent(DialogManager.SwitchProgressCancel);
            context.sendBroadcast(intent);
        } else {
            logger.d("hideSwitchProgressDialog " + customMode);
        }
    }

    /**
     * Always hides first, so true replaces any open switch dialog with a fresh one and false only
     * closes it.
     */
    private void setSwitchProgressVisible(boolean visible) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        logger.d(" showSwitchProgressDialog show =" + visible + "/" + customMode);
        if (!customMode) {
            hideSwitchProgressDialog();
            if (visible) {
                showSwitchProgressDialog();
            }
        }
    }

    /**
     * Reuses the last validated serverBean and providerName. If connectServer never accepted a
     * server, serverBean is null and the reconnect does nothing.
     */
    private void reconnectServer() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        switching = true;
        setSwitchProgressVisible(true);
        connectServer(serverBean, switching, providerName);
    }

    public void setAudioMuted(boolean isMuted) {
        RemoteSessionManager.getInstance().setRemoteVideo(isMuted);
    }

    public void setVideoMuted(boolean enableCamera) {
        RemoteSessionManager.getInstance().setCameraEnabled(enableCamera);
    }

    /**
     * Has no effect until startRtcAudio has created the client.
     */
    public void toggleVoice(boolean isAudio) {
        if (rtcClient != null) {
            rtcClient.toggleVoice(isAudio);
        }
    }

    public void setScreenShareMuted(boolean isMuted) {
        RemoteSessionManager.getInstance().setRemoteAudio(isMuted);
    }

    /**
     * Tells the provider session to stop capture; handleConnectError calls it on RTC errors.
     */
    public void resetProviderSession() {
        RemoteSessionManager.getInstance().sendCaptureStop();
    }

    /**
     * Traced cases: if the camera fails to open, close reason 2 is set. If it opens but the
     * preview fails, closeCameraOnFailure runs and the method returns. If the preview runs, screen
     * video is paused, and a preview size for the screen plus a successful VideoManager resize
     * (screen height, then width) set close reason 1; otherwise closeCameraOnFailure runs.
     */
    private void openCamera(int cameraType) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        boolean result = CameraPreviewManager.getInstance().openCamera(cameraType);
        logger.d("open camera result is " + result);
        if (result) {
            if (CameraPreviewManager.getInstance().startPreview(context, cameraListener)) {
                VideoManager.getInstance().pauseVideo();
            } else {
                closeCameraOnFailure();
                return;
            }
        }
        if (result) {
            Point screenSize = ScreenUtil.getScreenSize(context);
            if (CameraPreviewManager.getInstance().getPreviewSize2(screenSize.x, screenSize.y) != null) {
                boolean ok = VideoManager.getInstance().updateVideoSize(screenSize.y, screenSize.x);
                if (!ok) {
                    closeCameraOnFailure();
                } else {
                    RemoteSessionManager.getInstance().setCloseReason(1);
                }
            } else {
                closeCameraOnFailure();
            }
        } else {
            RemoteSessionManager.getInstance().setCloseReason(2);
        }
    }

    /**
     * Stops the preview and records close reason 2 for the session.
     */
    private void closeCameraOnFailure() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        CameraPreviewManager.getInstance().stopPreview(context);
        RemoteSessionManager.getInstance().setCloseReason(2);
    }

    /**
     * The graphic listener is registered before video starts so that the first connect result is
     * not missed.
     */
    private void startVideo(int scale, int maxSize) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        logger.d("CCHelperService startVideo scale=" + scale + " maxSize=" + maxSize);
        VideoManager.getInstance().setListener(graphicListener);
        VideoManager.getInstance().startVideo(serverIp, scale, maxSize);
    }

    /**
     * Clears only switching and sessionId; providerName and serverBean are kept for reconnects.
     */
    private void resetConnectState() {
        switching = false;
        sessionId = "";
    }

    /**
     * Entry point of a call. The broker reply goes to onReceiveServer, then through handler
     * message 10 into connectServer with this sessionId.
     */
    public void startConnect(String address, int port, String id,
                             Map<String, String> params, String key, String secret) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        resetConnectState();
        sessionId = id;
        connectParams = params;
        accessKey = key;
        accessSecret = secret;
        logger.d("startConnect =" + address + " /=" + port + " /=" + sessionId + "/" + key);

        // Shows the session's progress dialog before the broker connect begins.
        RemoteSessionManager.getInstance().toggleProgressDialog(true, 0);
        BrokerManager.getInstance().setListener(brokerListener);
        BrokerManager.getInstance().startConnect(address, port, key, secret);
    }

    /**
     * The switching parameter shadows the field. A null server is ignored with no callback. An
     * empty or invalid IP reports server error 4 and keeps the earlier serverBean.
     */
    private void connectServer(BrokerReceiveServerBean server, boolean switching, String id) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (server != null) {
            if (TextUtils.isEmpty(server.getServerIp())) {
                logger.e("serverIp is empty!");
                if (controllerListener != null) {
                    controllerListener.onServerError(4);
                }
                return;
            }
            AppInfo2 appInfo = new AppInfo2();
            boolean valid = appInfo.isValidIp(server.getServerIp());
            if (!valid) {
                logger.e("serverIp is invalid!");
                if (controllerListener != null) {
                    controllerListener.onServerError(4);
                }
                return;
            }
            // Saved only after validation, so reconnectServer never retries with an address that
            // was rejected.
            serverBean = server;

            logger.d("startConnectServer /" + server.getServerIp() + ", / " + server.getTcpPort() + ", / "
                    + switching + ", /" + id + "/" + accessKey);
            // Listener set before startConnectServer so that no early session event is lost.
            RemoteSessionManager.getInstance().setListener(serverListener);
            RemoteSessionManager.getInstance().startConnectServer(server, switching, id, connectParams, accessKey, accessSecret);
        }
    }

    private void startRtcAudio() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // A new client is created on each call and replaces the field; it connects with the OPUS
        // codec name.
        rtcClient = new RtcClient(context, rtcListener);
        rtcClient.connect(false, 0, "OPUS", true, false);

    }

    private void handleConnectError(String desc) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // getInstance() is this same singleton, so this stops the provider capture for the current
        // call.
        getInstance().resetProviderSession();
        showRecorderBanDialog();
        ConnectErrorHandler.getInstance().handle(context, desc);
    }

    /**
     * Stops screen video, disables the video toggle and reports server error 6 to the host.
     */
    private void onVideoDisconnected() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        VideoManager.getInstance().stop();
        setVideoToggleEnabled(false);
        if (controllerListener != null) {
            controllerListener.onServerError(6);
        }
    }

    /**
     * Only data equal to 1 counts as success; for example 0 or 2 stops VideoManager outside custom
     * mode. The host gets the raw value in both modes.
     */
    private void onVideoConnectResult2(short data) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);

        boolean result = (data == 0x01) ? true : false;
        if (controllerListener != null) {
            controllerListener.onVideoConnectResult(data);
        }

        if (customMode) {
            logger.d("videoConnectResult custom");
        } else {
            if (!result) {
                VideoManager.getInstance().stop();
            } else {
                // On success the notification's video toggle becomes enabled with the play icon.
                // This is skipped when no notification has been built yet.
                if (notification != null) {
                    RemoteViews contentView = notification.contentView;
                    if (contentView != null) {
                        contentView.setImageViewResource(
                                CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
                                CChelperToolUtil.getResourceIdByType(context, "cc_notice_video_play", "drawable"));
                        contentView.setBoolean(CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
                                "setEnabled", true);
                    }
                    if (notificationManager != null) {
                        notificationManager.notify(notificationId, notification);
                    }
                }
            }
        }
    }

    public void terminateCall() {
        RemoteSessionManager.getInstance().terminate();
    }

    /**
     * One flag drives the session's pause state and its mic setting. The flag then pauses or
     * resumes whichever source is active: camera frame sending if the camera is open, screen video
     * otherwise.
     */
    public void toggleDesktopShared(boolean isPaused) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        boolean isPreviewing = CameraPreviewManager.getInstance().isCameraOpen();
        logger.d("toggleDesktopShared paused = " + isPaused + ", isPreviewing= "
                + isPreviewing);
        RemoteSessionManager.getInstance().setPaused(isPaused);
        RemoteSessionManager.getInstance().setMicEnabled(isPaused);
        if (isPaused) {
            if (isPreviewing) {
                CameraPreviewManager.getInstance().pauseSending();
            } else {
                VideoManager.getInstance().pauseVideo();
            }
        } else {
            if (isPreviewing) {
                CameraPreviewManager.getInstance().resumeSending();
            } else {
                VideoManager.getInstance().resumeVideo();
            }

        }
    }

    /**
     * Called from onIceConnected. It needs the context and notificationManager from init, and does
     * nothing outside its log line in custom mode.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showControlNotification() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);

        if (customMode) {
            logger.d("showControlNotification" + customMode);
        } else {
            RemoteViews contentView = new RemoteViews(context.getPackageName(),
                    CChelperToolUtil.getResourceIdByType(context, "cc_control_notification", "layout"));

            // Listen for button clicks on the control notification.
            // Listen for "disconnect" button.
            Intent disconnectNotificationIntent = createNotificationIntent(
                    NotificationActions.ACTION_STOP_CONNECT_NOTIFICATION);
            PendingIntent pendingDisconnect = PendingIntent.getBroadcast(context,
                    0, disconnectNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(
                    CChelperToolUtil.getResourceIdByType(context, "cc_disconnect_button", "id"),
                    pendingDisconnect);

            // The video toggle starts disabled with the unable icon; setVideoToggleEnabled or a
            // successful video connect enables it.
            contentView.setImageViewResource(
                    CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
                    CChelperToolUtil.getResourceIdByType(context, "cc_notice_video_unable", "drawable"));
            contentView.setBoolean(CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
                    "setEnabled", false);
            // Listen for button "Video toggle".
            Intent videoToggleNotificationIntent = createNotificationIntent(
                    NotificationActions.ACTION_TOGGLE_VIDEO_NOTIFICATION);
            PendingIntent pendingVideoToggle = PendingIntent.getBroadcast(context,
                    0, videoToggleNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(
                    CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
                    pendingVideoToggle);

            // Listen for button "voip toggle".
            Intent voipToggleNotificationIntent = createNotificationIntent(
                    NotificationActions.ACTION_TOGGLE_VOIP_NOTIFICATION);
            PendingIntent pendingVoipToggle = PendingIntent.getBroadcast(context,
                    0, voipToggleNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(
                    CChelperToolUtil.getResourceIdByType(context, "cc_voip_toggle_button", "id"),
                    pendingVoipToggle);

            // Ongoing notification: stop cancels it by notificationId.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            builder.setContent(contentView)
                    .setSmallIcon(CChelperToolUtil.getResourceIdByType(context, "cc_logo", "drawable"))
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .setTicker(context.getText(CChelperToolUtil.getResourceIdByType(context, "cc_float_view_text", "string")));
            notification = builder.build();

            notificationManager.notify(notificationId, notification);

            // Keeps the screen on while the call runs; stop releases the lock.
            if (wakeLock != null) {
                wakeLock.acquire();
            }
            // set control view.
            if (controlView == null) {
                controlView = new FloatingControlView(context);
                controlView.setStopOnClickListener(stopClickListener);
                controlView.setVoiceToggleOnClickListener(voiceClickListener);
                controlView.setVideoToggleOnClickListener(videoClickListener);
            }
            // 改变界面上text


            controlView.setProvider(String.format(
                    context.getString(CChelperToolUtil.getResourceIdByType(context, "cc_provider_service", "string")),
                    RemoteSessionManager.getInstance().getProviderName()));
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            // Exceptions from addView are printed and ignored, so the call goes on without the
            // floating window.
            try {
                windowManager.addView(controlView,
                        controlView.getWindowManagerLayoutParams());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * setPackage limits delivery to this app, and the token extra lets notificationReceiver reject
     * broadcasts that lack it.
     */
    private Intent createNotificationIntent(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_TOKEN, notificationToken);
        return intent;
    }

    /**
     * The surface goes into the floating view only when the custom renderer is off;
     * setCustomSurfaceView turns it on.
     */
    public void showCameraPreview() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (context != null && !customMode) {
            if (controlView != null && !CameraSurfaceRenderer.getInstance().isEnabled()) {
                controlView.addSurfaceView();
            }
        } else {
            logger.d("showCameraPreview custom");
        }
    }

    /**
     * Outside custom mode the renderer is cleared even when a custom surface is in use.
     */
    public void closeCameraPreview() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (context != null && !customMode) {
            if (controlView != null && !CameraSurfaceRenderer.getInstance().isEnabled()) {
                controlView.removeSurfaceView();
            }
            CameraSurfaceRenderer.getInstance().clearSurfaceView();
        } else {
            logger.d("closeCameraPreview custom");
        }
    }

    /**
     * Draws each preview frame into whichever surface the renderer is bound to.
     */
    private void pushPreviewFrame(byte[] data, int offset, int length) {
        CameraSurfaceRenderer.getInstance().drawFrame(data, offset, length);
    }

    /**
     * From now on, frames are drawn into the host's SurfaceView and the floating view skips its
     * own surface. Needs the context from init.
     */
    public void setCustomSurfaceView(SurfaceView surfaceView) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        CameraSurfaceRenderer.getInstance().setEnabled(true);
        CameraSurfaceRenderer.getInstance().bind(context, surfaceView);

    }

    /**
     * Answers a request stored by onRequestSharedScreen. Agreeing starts video with the stored
     * scale and size; either way the session is answered with 1 or 0.
     */
    public void respondDesktopShare(boolean agree) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        logger.d("respondRemoteDesktopShared " + agree);
        if (agree) {
            startVideo(sharedScale, sharedMaxSize);
        }
        RemoteSessionManager.getInstance().respondVideoConnect(
                (short) (agree ? 1 : 0), false);
    }

    /**
     * Sends the score the host collected after onRequestSatisfaction.
     */
    public void respondSatisfaction(int score) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        logger.d("respondSatisfaction " + score);
        RemoteSessionManager.getInstance().sendScore(score);
    }

    public void respondCameraRequest(boolean agree) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        logger.d("respondCameraRequest " + agree);
        RemoteSessionManager.getInstance().respondCameraRequest(agree);
    }

    public void respondProviderBusy(boolean isTrue) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        logger.d("respondProviderBusy " + isTrue);
        RemoteSessionManager.getInstance().respondProviderBusy(isTrue);
    }

    /**
     * Buttons of the floating view go through the same static triggers as the notification
     * broadcasts, so both surfaces behave the same way.
     */
    private View.OnClickListener stopClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            triggerExitDialog(CallController.this);
        }
    };
    private View.OnClickListener voiceClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            triggerVoiceToggle(CallController.this);
        }
    };

    private View.OnClickListener videoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            triggerVideoToggle(CallController.this);
        }
    };

    /**
     * Every step after the setter reads isVoiceOff again, so the icon, RTC state and toast follow
     * the view's updated state. controlView must exist, which holds only between
     * showControlNotification and stop.
     */
    private void toggleVoiceState() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (customMode) {
            logger.d("voiceToggle custom");
        } else {
            boolean newState = !controlView.isVoiceOff();
            controlView.setVoiceToggleButtonState(newState);
            if (notificationManager != null && notification != null) {
                RemoteViews contentView = notification.contentView;
                if (contentView != null) {
                    contentView.setImageViewResource(
                            CChelperToolUtil.getResourceIdByType(context, "cc_voip_toggle_button", "id"),
                            controlView.isVoiceOff() ? CChelperToolUtil.getResourceIdByType(context, "cc_notice_audio_off",
                                    "drawable") : CChelperToolUtil.getResourceIdByType(context, "cc_notice_audio_on",
                                    "drawable"));
                    notificationManager.notify(notificationId, notification);
                }
            }
            // Voice is on in the RTC client exactly when the view reports voice not off.
            toggleVoice(!controlView.isVoiceOff());
            ToastUtil.showToast(context,
                    !controlView.isVoiceOff() ? CChelperToolUtil.getResourceIdByType(context, "cc_turn_on", "string")
                            : CChelperToolUtil.getResourceIdByType(context, "cc_turn_off", "string"));
        }
    }

    /**
     * As with voice, the icon, the pause passed to toggleDesktopShared and the toast all read
     * isPaused after the setter has run.
     */
    private void toggleVideoState() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (customMode) {
            logger.d("videoToggle custom");
        } else {
            boolean newState = controlView.isPaused();
            controlView.setVideoToggleButtonState(!newState);
            if (notificationManager != null && notification != null) {
                RemoteViews contentView = notification.contentView;
                if (contentView != null) {
                    contentView.setImageViewResource(
                            CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
                            controlView.isPaused() ? CChelperToolUtil.getResourceIdByType(context,
                                    "cc_notice_video_pause", "drawable") : CChelperToolUtil.getResourceIdByType(context,
                                    "cc_notice_video_play", "drawable"));
                    notificationManager.notify(notificationId, notification);
                }
            }
            toggleDesktopShared(controlView.isPaused());
            ToastUtil.showToast(context,
                    controlView.isPaused() ? CChelperToolUtil.getResourceIdByType(context, "cc_video_pause", "string")
                            : CChelperToolUtil.getResourceIdByType(context, "cc_video_resume", "string"));
        }
    }

    /**
     * The context parameter shadows the field. Broadcasts whose token differs from this instance's
     * are ignored before the action is checked.
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);

            if (!notificationToken.equals(intent.getStringExtra(EXTRA_NOTIFICATION_TOKEN))) {
                return;
            }

            String action = intent.getAction();

            if (NotificationActions.ACTION_STOP_CONNECT_NOTIFICATION.equals(action)) {

                LogUtil.d("ACTION_STOP_CONNECT_NOTIFICATION");
                triggerExitDialog(CallController.this);
            } else if (NotificationActions.ACTION_TOGGLE_VIDEO_NOTIFICATION.equals(action)) {

                LogUtil.d("ACTION_TOGGLE_VIDEO_NOTIFICATION");
                triggerVideoToggle(CallController.this);
            } else if (NotificationActions.ACTION_TOGGLE_VOIP_NOTIFICATION.equals(action)) {

                LogUtil.d("ACTION_TOGGLE_VOIP_NOTIFICATION");
                triggerVoiceToggle(CallController.this);
            }
        }
    };

    /**
     * Fetches the NotificationManager fresh instead of using the field. Enabling also sets the
     * pause icon; disabling leaves the icon unchanged.
     */
    private void setVideoToggleEnabled(final boolean enabled) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);

        if (customMode) {
            logger.d("VideoToggleButtonEnabled custom");
        } else {

            if (controlView != null) {
                controlView.setVideoToggleButtonEnabled(enabled);
            }

            final NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null || notification == null) {
                return;
            }

            // Fetch content view.
            final RemoteViews contentView = notification.contentView;
            if (contentView == null) {
                return;
            }

            // Update button state.

            contentView.setBoolean(
                    CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
                    "setEnabled", enabled);
            // Show 'pause' icon.
            if (enabled) {
                contentView.setImageViewResource(
                        CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
                        CChelperToolUtil.getResourceIdByType(context, "cc_notice_video_pause", "drawable"));
            }
            // Update notification.
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Safe to call more than once: each resource is checked before use, and stop is used both for
     * full teardown and before a provider switch reconnect.
     */
    public void stop() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        logger.d("jdoe", "stop cchelper controller");
        // Notification cancel and wake lock release happen only after init has created
        // notificationManager.
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            if (wakeLock != null) {
                wakeLock.release();
            }
        }

        // Removal errors are printed and ignored so that the remaining teardown still runs.
        try {
            if (controlView != null) {
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                        .removeView(controlView);
                controlView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Disconnects the RTC link and drops the client so that toggleVoice and refreshRtc do
        // nothing afterwards.
        if (rtcClient != null) {
            rtcClient.disconnect();
            rtcClient = null;
        }
        // stop hides the switch and recorder dialogs, clears the connect state, and stops the
        // camera preview, broker, video and session. Any pending what=0 reconnect message is
        // removed here.
        handler.removeMessages(0);
        hideSwitchProgressDialog();
        resetConnectState();
        hideRecorderBanDialog();
        if (context != null) {
            CameraPreviewManager.getInstance().stopPreview(context);
        }

        BrokerManager.getInstance().stop();
        VideoManager.getInstance().stop();
        RemoteSessionManager.getInstance().stop();
    }

    /**
     * Called from init. The receiver registered here is unregistered in release.
     */
    private void registerReceivers() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Arm notification receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NotificationActions.ACTION_STOP_CONNECT_NOTIFICATION);
        intentFilter.addAction(NotificationActions.ACTION_TOGGLE_VIDEO_NOTIFICATION);
        intentFilter.addAction(NotificationActions.ACTION_TOGGLE_VOIP_NOTIFICATION);
        context.registerReceiver(notificationReceiver, intentFilter);

        // Create wake lock.
        PowerManager powerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // Full wake lock tagged with the class name, acquired when the notification is shown.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, this.getClass().getName());
        wakeLock.setReferenceCounted(false);

        // Create notification manager.
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

    }

    /**
     * Replaces the host listener; passing null stops all forwarding to the host.
     */
    public void setControllerListener(OnControllerListener controllerListener2) {
        if (controllerListener != controllerListener2) {
            controllerListener = controllerListener2;
        }
    }

    /**
     * Static entry used by the floating view buttons and the notification receiver.
     */
    public static void triggerExitDialog(CallController controller) {

        controller.showExitDialog();
    }

    public static void triggerVoiceToggle(CallController controller) {

        controller.toggleVoiceState();
    }

    public static void triggerVideoToggle(CallController controller) {

        controller.toggleVideoState();
    }

    /**
     * Has no effect when no RTC client exists.
     */
    public void refreshRtc() {
        if (rtcClient != null) {
            rtcClient.refresh();
        }
    }
}
