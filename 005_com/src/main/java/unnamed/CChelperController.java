/*
 * Runs one remote-support session on Android as a singleton. It connects to a broker, receives a
 * server assignment, logs into that server through RemoteSupportController, and then starts screen
 * video, a VoIP audio engine and, on request, the camera preview. Callbacks from the broker,
 * server, graphic, camera and RTC listeners are passed on to controllerListener. Outside custom
 * mode they also drive an ongoing notification, a floating window and DialogActivity dialogs. init
 * must run first, because it stores the context and creates the receiver, wake lock and
 * notification manager that later methods use; release undoes this. Provider switching shares
 * switchingProvider, serverBean and showProvider with a delayed retry message on the handler.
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
import com.zalnolio.smartsdk.FloatingWindowView;
import com.zalnolio.smartsdk.OnControllerListener;
import com.zalnolio.smartsdk.bean.BrokerReceiveServerBean;
import com.zalnolio.smartsdk.a.ServerMessageListener;
import com.zalnolio.smartsdk.camera.CameraListener;
import com.zalnolio.smartsdk.server.OnGraphicManagerListener;
import com.zalnolio.smartsdk.server.OnServerManagerListener;
import com.zalnolio.smartsdk.utils.CChelperToolUtil;
import com.zalnolio.smartsdk.utils.Logger;
import com.zalnolio.smartsdk.voip.VoipEngine;

import java.util.Map;

public class CChelperController
{
    /**
     * Created lazily under the class lock in getInstance, so every caller shares one controller
     * and its session state.
     */
    private static CChelperController instance;
    private final int defaultTimeout = 10;
    /**
     * One id is used for every notify and cancel call, so each update replaces the same
     * notification and stop() can remove it.
     */
    private final static int NOTIFICATION_ID = CChelperController.class.hashCode();
    private Context context;
    private Logger logger = Logger.getInstance();
    private OnControllerListener controllerListener;
    /**
     * True while reconnecting to another provider. It is passed as the continue flag to
     * connectServer, and resetConnectState and cancelling the switch dialog clear it.
     */
    private boolean switchingProvider = false;
    /**
     * Stored by onStartAudioModeDetect and read by startVideo. It is null until the first
     * audio-mode detect.
     */
    private String serverIp;
    /**
     * Provider address from the last onSwitchProvider. retryConnect passes it as the key argument
     * of startConnectServer, in the place where a first connect passes sessionKey.
     */
    private String showProvider;
    /**
     * clientId and clientToken are set by startConnect and sent again with every connectServer
     * call, including retries.
     */
    private String clientId = "";
    private String clientToken = "";
    /**
     * The last server that passed the IP checks in startConnectServer. retryConnect reuses it, so
     * a rejected assignment never replaces it.
     */
    private BrokerReceiveServerBean serverBean;
    private String sessionKey;
    private Map<String, String> extraParams;
    private boolean customMode = false;
    /**
     * sharedScreenMode, sharedMaxSize and sharedScale are written by onRequestSharedScreen and
     * read later when the host answers through respondRemoteDesktopShared.
     */
    private int sharedScreenMode = 1;
    private int sharedMaxSize;
    private int sharedScale;
    private VoipEngine voipEngine;
    /**
     * The no-argument Handler binds to the Looper of the thread that runs the constructor, so the
     * first getInstance call must come from a thread with a Looper. Message codes: 0 is a
     * provider-switch retry, 5 is a picture result and 10 is a broker server assignment.
     */
    private Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Posted with a 1000 ms delay by onSwitchProvider, after stop() has torn the old
                // session down.
                case 0:
                    retryConnect();
                    break;
                case 5:
                    // arg1 carries the take-picture result
                    SysUtil.showToast(
                            context,
                            msg.arg1 == 1 ? CChelperToolUtil.getResourceIdByType(
                                    context, "cc_take_picture_success", "string")
                                    : CChelperToolUtil.getResourceIdByType(context,
                                    "cc_take_picture_failed", "string"));
                    break;
                // Reads switchingProvider and sessionKey when the message runs. After startConnect
                // these are false and the caller's session key, which makes this a fresh login.
                case 10:
                    startConnectServer((BrokerReceiveServerBean) msg.obj,
                            switchingProvider, sessionKey);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Receives broker results. A server assignment is posted to the handler as code 10, so
     * startConnectServer runs on the handler's thread and not inside the broker callback.
     */
    private ServerMessageListener brokerListener = new ServerMessageListener()
    {

        @Override
        public void onServerMessage(BrokerReceiveServerBean serverBean)
        {
            Message msg = Message.obtain(handler);
            msg.what = 10;
            msg.obj = serverBean;
            msg.sendToTarget();
        }

        @Override
        public void onBrokerError(int errorCode)
        {
            if (controllerListener != null)
                controllerListener.onBrokerError(errorCode);
        }
    };

    /**
     * Installed on RemoteSupportController by startConnectServer. Most events are only forwarded
     * when a host listener is set, and a few also change session state here.
     */
    private OnServerManagerListener serverListener = new OnServerManagerListener()
    {

        @Override
        public void onWaitProvider(boolean isWait)
        {
            if (controllerListener != null)
                controllerListener.onWaitProvider(isWait);
        }

        // stop() ends the session and resets switchingProvider and sessionKey. The delayed code 0
        // then runs retryConnect against the saved serverBean. Removing any pending code 0 first
        // means several switch events within one second still cause only a single retry.
        @Override
        public void onSwitchProvider(String providerIp)
        {
            switchingProvider = true;
            showProvider = providerIp;
            stop();
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000);
            if (controllerListener != null)
                controllerListener.onSwitchProvider();
        }

        // Starts screen video toward serverIp and then enables the video toggle on the floating
        // window and the notification.
        @Override
        public void onStartVideo(int scale, int maxSize)
        {
            startVideo(scale, maxSize);
            setVideoToggleEnabled(true);
        }

        // The server IP stored here is the one startVideo uses later. Each detect replaces any
        // running VoIP engine.
        @Override
        public void onStartAudioModeDetect(String providerIp, String serverIp)
        {
            logger.d("onStartAudioModeDetect providerIp = " + providerIp + ", serverIp = " + serverIp);
            CChelperController.this.serverIp = serverIp;
            startVoipEngine();
        }

        // A result of 2 only hides the switch progress dialog, because
        // showSwitchProgressDialog(false) never creates one. Nothing happens when no host listener
        // is set.
        @Override
        public void onLoginRespond(int result)
        {
            if (controllerListener != null) {
                if (2 == result) {
                    showSwitchProgressDialog(false);
                }
                controllerListener.onLoginRespond(result);
            }
        }

        @Override
        public void onServerError(int type)
        {
            if (controllerListener != null)
                controllerListener.onServerError(type);
        }

        @Override
        public void onProviderExit()
        {
            if (controllerListener != null)
                controllerListener.onProviderExit();
        }

        @Override
        public void onCancelProgressDialog()
        {
            if (controllerListener != null)
                controllerListener.onCancelProgressDialog();
        }

        @Override
        public void onOpenCamera(int cameraIndex)
        {
            CChelperController.this.openCamera(cameraIndex);
        }

        // The signal is dropped when no engine exists, for example before audio-mode detect or
        // after stop().
        @Override
        public void onCalleeSignal(String calleeSignal)
        {
            if (voipEngine != null)
                voipEngine.handleCalleeSignal(calleeSignal);
        }

        // Handled the same way as the graphic listener's result, but this one is not echoed back
        // with sendVideoResult.
        @Override
        public void onVideoConnectResult(short videoConnectResult)
        {
            logger.d(" OnServerManagerListener onVideoConnectResult result  = " + videoConnectResult);
            handleVideoConnectResult(videoConnectResult);
        }

        @Override
        public void onProviderBusy()
        {
            if (controllerListener != null)
                controllerListener.onProviderBusy();
        }

        // The width goes into sharedScale and the height into sharedMaxSize. For example, width
        // 720 and height 1280 later become startVideo(720, 1280) if the host accepts.
        @Override
        public void onRequestSharedScreen(int sharedScreenMode,
                                          int scaledScreenWidth, int scaledScreenHeight)
        {

            CChelperController.this.sharedScreenMode = sharedScreenMode;
            CChelperController.this.sharedMaxSize = scaledScreenHeight;
            CChelperController.this.sharedScale = scaledScreenWidth;
            if (controllerListener != null)
                controllerListener.onRequestSharedScreen();
        }

        @Override
        public void onRequestSatisfaction()
        {
            if (controllerListener != null)
                controllerListener.onRequestSaticfaction();
        }

        // Unlike onOpenCamera, which opens the camera at once, this only asks the host, which
        // answers through respondCameraRequest.
        @Override
        public void onRequestOpenCamera(int cameraIndex)
        {
            if (controllerListener != null)
                controllerListener.onRequestOpenCamera(cameraIndex);
        }

    };
    /**
     * Shared by every dialog this controller opens. The exit dialog registers as type 8, the
     * switch progress dialog as type 3 and the recorder-permission dialog as type 10.
     */
    private DialogStatusListener dialogListener = new DialogStatusListener()
    {

        @Override
        public void onSuccess(int type)
        {
            logger.d(" dialoglistener onSuccess type = " + type);
            if (controllerListener != null)
            {
                switch (type)
                {
                    // Confirming the exit dialog asks the host to end the session.
                    case 8:
                        if (controllerListener != null)
                            controllerListener.onExit();
                        break;
                    // Confirming the recorder-permission dialog is reported as server error 2.
                    case 10:
                        if (controllerListener != null)
                            controllerListener.onServerError(2);
                        break;
                }
            }

        }

        @Override
        public void onFailure(int type)
        {
            logger.d(" dialoglistener onFailure type = " + type);
            if (controllerListener != null)
            {
                switch (type)
                {
                    default:
                        break;
                }
            }
        }

        @Override
        public void onCancel(int type)
        {
            logger.d(" dialoglistener onCancel type = " + type);
            if (controllerListener != null)
            {
                switch (type)
                {
                    // Cancelling the switch progress dialog abandons the provider switch and
                    // reports error 3.
                    case 3:
                        if (switchingProvider)
                            switchingProvider = false;
                        if (controllerListener != null)
                            controllerListener
                                    .onServerError(3);
                        break;
                    case 4:
                        if (controllerListener != null)
                            controllerListener.onCancelProgressDialog();
                        break;
                }
            }
        }

        @Override
        public void onScores(int scores, int type)
        {
            logger.d(" dialoglistener onScores type = " + type);
        }
    };
    /**
     * Drives the camera path. Open and close events toggle the local preview surface, and each
     * frame goes both to the local SurfacePreview and to the remote stream.
     */
    private CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraStatus(int index, boolean open) {
            if (controllerListener != null)
                controllerListener.onCameraStatus(index, open);
            if (open) {
                showCameraPreview();
            } else {
                closeCameraPreview();
            }
        }

        @Override
        public void onPreviewFrame(byte[] yuv, int width, int height, int fps, int orientation) {
            sendVideoFrame(yuv, width, height);
            RemoteVideoManager.getInstance().sendFrame(yuv, width, height, fps, orientation);
        }

        // Posted as code 5 so the toast is shown on the handler's thread.
        @Override
        public void onPictureTaken(boolean ok) {
            Message message = Message.obtain(handler);
            message.what = 5;
            message.arg1 = ok ? 1 : 0;
            message.sendToTarget();
        }
    };
    /**
     * Bridges the VoIP engine to the server. Outgoing signalling for the callee goes through
     * sendUserKey and the ICE server response through sendUserId. Every connection failure is
     * reported to the host as server error 2.
     */
    private VoipEngine.RtcListener rtcListener = new VoipEngine.RtcListener()
    {

        @Override
        public void onSendToCaller(String message)
        {
            logger.d("onSendToCaller");
        }

        @Override
        public void onSendToCallee(String message)
        {
            logger.d("onSendToCallee");
            RemoteSupportController.getInstance().sendUserKey(message);
        }

        @Override
        public void onIceDisconnected()
        {
            logger.d("onIceDisconnected");
            if (controllerListener != null)
                controllerListener.onServerError(2);
        }

        // ICE connection is the point where the session counts as connected. The server is told
        // the login succeeded, the notification and floating window appear, and the host gets the
        // provider name.
        @Override
        public void onIceConnected()
        {
            logger.d("onIceConnected");
            RemoteSupportController.getInstance().onLoginSuccess();
            showControlNotification();
            if (controllerListener != null)
                controllerListener.onConnectSuccess(RemoteSupportController
                        .getInstance().getProviderName());
        }

        @Override
        public void onDisconnectWithErrorMessage(String errorMessage)
        {
            logger.d("onDisconnectWithErrorMessage");
            if (controllerListener != null)
                controllerListener.onServerError(2);
        }

        @Override
        public void onIceServerResponse(String response)
        {
            logger.d("onIceServerResponse");
            RemoteSupportController.getInstance().sendUserId(response);
        }

        @Override
        public void onUngrantedPermission(String message)
        {
            logger.d("onUngrantedPermission");
            if (controllerListener != null)
                controllerListener.onServerError(2);
        }

        @Override
        public void onStatistics(String encoder, String conn)
        {
            logger.d("onStatistics [RTC statistics] : \n encoderStats: \n" + encoder + "\n connectionStats: \n" + conn);
        }

        // Forwards to the outer onRecorderError, which requests a key frame, shows the permission
        // dialog and reports the message.
        @Override
        public void onRecorderError(int errorCode, String message) {
            CChelperController.this.onRecorderError(message);
        }
    };
    /**
     * Installed by startVideo before video starts, so the connect result, disconnect and camera
     * commands from the video channel all arrive here.
     */
    private OnGraphicManagerListener graphicListener = new OnGraphicManagerListener() {
        @Override
        public void onVideoConnectResult(short videoConnectResult) {
            logger.d(" OnGraphicManagerListener onVideoConnectResult result  = " + videoConnectResult);
            handleVideoConnectResult(videoConnectResult);
            // Also echoes the result to the server, with the second argument false.
            RemoteSupportController.getInstance().sendVideoResult(videoConnectResult, false);
        }

        @Override
        public void onDisconnected() {
            logger.i("onDisconnected");
            handleDisconnect();
        }

        // Undoes openCamera. Screen video that openCamera paused is resumed only while the user
        // has not paused sharing themselves.
        @Override
        public void onCloseCamera() {
            logger.d("close camera");
            CameraPreviewManager.getInstance().stopPreview(context);
            RemoteVideoManager.getInstance().resumeStreaming();
            if (!RemoteSupportController.getInstance().isPaused()) {
                RemoteVideoManager.getInstance().onResumeVideo();
            }
        }

        @Override
        public void onCameraTakePicture() {
            logger.d("take picture");
            CameraPreviewManager.getInstance().takePicture2();
        }

        @Override
        public void onCameraInfoRespond() {
            logger.d("onCameraInfoRespond");
        }
    };
    /**
     * Created once by showControlNotification and removed and cleared by stop(). The toggle
     * actions dereference it without a null check, so they assume the notification step has run.
     */
    private FloatingWindowView floatView;
    /**
     * Built by showControlNotification. The video and voice toggles later edit its contentView in
     * place and re-post it under NOTIFICATION_ID.
     */
    private Notification notification;
    private NotificationManager notificationManager;
    /**
     * Made in registerControlReceiver as a non-reference-counted lock. It is acquired when the
     * notification is shown and released in stop().
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * The three click listeners give the floating window's buttons the same actions as the
     * notification buttons handled by actionReceiver.
     */
    private View.OnClickListener stopClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            showExitDialog();
        }
    };
    private View.OnClickListener voiceClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            toggleVoiceAction();
        }
    };
    private View.OnClickListener videoClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            toggleVideoAction();
        }
    };
    /**
     * Registered by init for the three notification actions. Each broadcast maps to the same
     * action as the matching floating-window button.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (NotificationActions.actionStopConnectNotification.equals(action))
            {
                SmartLog.logDebug("ACTION_STOP_CONNECT_NOTIFICATION");
                showExitDialog();
            }
            else if (NotificationActions.actionToggleVideoNotification.equals(action))
            {
                SmartLog.logDebug("ACTION_TOGGLE_VIDEO_NOTIFICATION");
                toggleVideoAction();
            }
            else if (NotificationActions.actionToggleVoipNotification.equals(action))
            {
                SmartLog.logDebug("ACTION_TOGGLE_VOIP_NOTIFICATION");
                toggleVoiceAction();
            }
        }
    };

    private CChelperController()
    {
    }

    /**
     * Synchronizing on the class makes concurrent first calls create only one instance.
     */
    public static CChelperController getInstance()
    {
        synchronized (CChelperController.class)
        {
            if (instance == null)
            {
                instance = new CChelperController();
            }
            return instance;
        }
    }

    /**
     * A null context is logged and ignored, which leaves the receiver, wake lock and notification
     * manager unset. Each init resets customMode to false, so setCustomMode must be called after
     * init.
     */
    public void init(Context context)
    {
        if (context == null)
        {
            logger.ee("init failed: application context is null");
            return;
        }
        this.context = context;
        this.customMode = false;
        registerControlReceiver();
    }

    public void setCustomMode(boolean customMode)
    {
        this.customMode = customMode;
        logger.d("custom mode =" + customMode);
    }

    public boolean isCustomMode()
    {
        return customMode;
    }

    public void release()
    {
        // The receiver is registered only while init() has set a context, so it is unregistered
        // only then.
        if (context != null)
            context.unregisterReceiver(actionReceiver);
        // Listeners are detached before stop() so the managers stop calling back into this
        // controller. The context is cleared only after stop(), because stop() still uses it for
        // broadcasts and the camera preview.
        BrokerManager.getInstance().setListener(null);
        RemoteVideoManager.getInstance().setListener(null);
        RemoteSupportController.getInstance().setListener(null);
        stop();
        controllerListener = null;
        context = null;
    }

    /**
     * Tears down every part of a session and leaves the controller ready for startConnect again.
     * It is also called mid-session by onSwitchProvider.
     */
    public void stop()
    {
        logger.d("ccdev", "stop cchelper controller");
        if (notificationManager != null)
        {
            // The wake lock is released only inside this check, since registerControlReceiver
            // creates the notification manager and the lock together.
            notificationManager.cancel(NOTIFICATION_ID);

            if (wakeLock != null)
            {
                wakeLock.release();
            }
        }
        // A failure while removing the floating window is printed and skipped so the rest of the
        // teardown still runs.
        try
        {
            if (floatView != null)
            {
                WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                wManager.removeView(floatView);
                floatView = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (voipEngine != null)
        {
            voipEngine.disconnect();
            // Clearing the engine turns toggleVoice, stopVoiceEngine and incoming callee signals
            // into no-ops until the next audio-mode detect.
            voipEngine = null;
        }
        hideSwitchProgressDialog();
        // Clears switchingProvider and sessionKey, so the next connect starts from a clean state.
        resetConnectState();
        hideRecorderPermBanDialog();
        if (context != null)
            CameraPreviewManager.getInstance().stopPreview(context);
        // Broker, video and server managers are stopped after the local UI and camera are shut
        // down.
        BrokerManager.getInstance().stop();
        RemoteVideoManager.getInstance().stop();
        RemoteSupportController.getInstance().stop();
    }

    /**
     * A null listener is accepted, and every callback in this class checks for null before use.
     */
    public void setControllerListener(OnControllerListener controllerListener)
    {
        if (this.controllerListener != controllerListener)
            this.controllerListener = controllerListener;
    }

    /**
     * Any open exit dialog is closed by broadcast first, then the type 8 listener is registered
     * and DialogActivity is started with type 8. NEW_TASK is required because the stored context
     * need not be an Activity.
     */
    @TargetApi(11)
    private void showExitDialog()
    {
        if (context == null || customMode)
        {
            logger.d("show exit dialog " + customMode);
        }
        else
        {
            hideExitDialog();
            DialogManager.getInstance().addInterface(8, dialogListener);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, DialogActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", 8);
            intent.putExtras(mBundle);
            context.startActivity(intent);
        }

    }

    /**
     * Closes the dialog by broadcasting DialogManager.ExitCancel. When there is no context or
     * custom mode is on, it only logs.
     */
    private void hideExitDialog()
    {
        if (context == null || customMode)
        {
            logger.d("hide exit dialog " + customMode);
        }
        else
        {
            Intent intent = new Intent(DialogManager.ExitCancel);
            context.sendBroadcast(intent);
        }

    }

    /**
     * Registers the type 3 listener and starts DialogActivity showing the provider-switch progress
     * dialog.
     */
    private void createSwitchProgressDialog()
    {
        if (context == null || customMode)
        {
            logger.d("createSwitchProgressDialog " + customMode);
        }
        else
        {
            DialogManager.getInstance().addInterface(3, dialogListener);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, DialogActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", 3);
            intent.putExtras(mBundle);
            context.startActivity(intent);
        }
    }

    private void hideSwitchProgressDialog()
    {
        if (context == null || customMode)
        {
            logger.d("hideSwitchProgressDialog " + customMode);
        }
        else
        {
            Intent intent = new Intent(DialogManager.SwitchProgressCancel);
            context.sendBroadcast(intent);
        }

    }

    /**
     * Always hides first, so true replaces any open switch dialog and false only closes it.
     */
    private void showSwitchProgressDialog(boolean isShow)
    {
        logger.d(" showSwitchProgressDialog show =" + isShow + "/" + customMode);
        if (!customMode)
        {
            hideSwitchProgressDialog();
            if (isShow)
            {
                createSwitchProgressDialog();
            }
        }
    }

    /**
     * Called from handler code 0. It marks the switch as active, shows progress and reconnects
     * using the saved serverBean and showProvider. With no saved server, startConnectServer does
     * nothing and only the dialog appears.
     */
    private void retryConnect()
    {
        switchingProvider = true;
        showSwitchProgressDialog(true);
        startConnectServer(serverBean, switchingProvider, showProvider);
    }

    public void setAudioEnabled(boolean enabled)
    {
        RemoteSupportController.getInstance().setVideoEnabled(enabled);
    }

    public void setVideoEnabled(boolean enabled)
    {
        RemoteSupportController.getInstance().setSendEnabled(enabled);
    }

    public void setDesktopEnabled(boolean enabled)
    {
        RemoteSupportController.getInstance().setSpeakerEnabled(enabled);
    }

    /**
     * Its only effect is a key-frame request to the server. onRecorderError uses it after a
     * recorder failure.
     */
    public void onCloseRecorder()
    {
        RemoteSupportController.getInstance().requestKeyFrame();
    }

    /**
     * Opens the camera, starts its preview and pauses screen video while the camera streams. It
     * then checks for a camera size that fits the screen and sends the screen size, height first;
     * for a 1080 by 1920 screen that call is sendScaledScreenSize(1920, 1080). The server gets
     * dialog result 1 on success and 2 on any failure. A failed open skips stopPreview, because no
     * preview was started.
     */
    private void openCamera(int cameraIndex)
    {
        boolean result = CameraPreviewManager.getInstance().openCamera(cameraIndex);
        logger.d("open camera result is " + result);
        if (result)
        {
            if (!CameraPreviewManager.getInstance().startPreview(context, cameraListener))
            {
                closeCameraOnError();
                return;
            }
            RemoteVideoManager.getInstance().onPauseVideo();
        }
        if (result)
        {
            Point screenPoint = DeviceInfo5.getScreenSize(context);
            if (CameraPreviewManager.getInstance().getCameraSize(
                    screenPoint.x, screenPoint.y) == null)
            {
                // The screen video paused above is resumed on failure, unless the user has paused
                // sharing.
                if (!RemoteSupportController.getInstance().isPaused())
                    RemoteVideoManager.getInstance().onResumeVideo();
                closeCameraOnError();
                return;
            }

            if (!RemoteVideoManager.getInstance().sendScaledScreenSize(
                    screenPoint.y, screenPoint.x))
            {
                if (!RemoteSupportController.getInstance().isPaused())
                    RemoteVideoManager.getInstance().onResumeVideo();
                closeCameraOnError();
                return;
            }

            RemoteSupportController.getInstance().setDialogResult(1);
        }
        else
        {
            RemoteSupportController.getInstance().setDialogResult(2);
        }
    }

    /**
     * Stops any started preview and reports the camera request as failed with result 2.
     */
    private void closeCameraOnError()
    {
        CameraPreviewManager.getInstance().stopPreview(context);
        RemoteSupportController.getInstance().setDialogResult(2);
    }

    /**
     * The listener is set before starting so the connect result and disconnect events are not
     * missed. The target is the serverIp saved at audio-mode detect.
     */
    private void startVideo(int scale, int maxSize)
    {
        logger.d("CCHelperService startVideo scale=" + scale + " maxSize=" + maxSize);
        RemoteVideoManager.getInstance().setListener(graphicListener);
        RemoteVideoManager.getInstance().startVideo(serverIp, scale, maxSize);
    }

    private void resetConnectState()
    {
        switchingProvider = false;
        sessionKey = "";
    }

    /**
     * Resets the state first so a new session does not inherit a switch flag. The broker listener
     * is installed before connecting, and its server assignment then reaches startConnectServer
     * through handler code 10.
     */
    public void startConnect(String brokerIp, int brokerPort, String sessionKey, Map<String, String> extraParams, String id, String appkey)
    {
        this.resetConnectState();
        this.sessionKey = sessionKey;
        this.extraParams = extraParams;
        this.clientId = id;
        this.clientToken = appkey;
        logger.d("startConnect =" + brokerIp + " /=" + brokerPort + " /=" + this.sessionKey + "/" + id);
        RemoteSupportController.getInstance().setProgressDialog(true, 0);
        BrokerManager.getInstance().setListener(brokerListener);
        BrokerManager.getInstance().startConnect(brokerIp, brokerPort, id, appkey);
    }

    /**
     * A null bean is ignored. An empty or malformed IP is reported as server error 4 and not
     * saved. A valid server is saved for retries, and the login is started with the server
     * listener installed.
     */
    private void startConnectServer(BrokerReceiveServerBean serverBean, boolean isContunue, String key)
    {
        if (serverBean != null)
        {
            if (TextUtils.isEmpty(serverBean.getServerIp()))
            {
                logger.e("serverIp is empty!");
                if (controllerListener != null)
                    controllerListener.onServerError(4);
            }
            else if (!new DeviceInfoProvider().isValidIpAddress(serverBean.getServerIp()))
            {
                logger.e("serverIp is invalid!");
                if (controllerListener != null)
                    controllerListener.onServerError(4);
            }
            else
            {
                this.serverBean = serverBean;
                logger.d("startConnectServer /" + serverBean.getServerIp() + ", / " + serverBean.getServerPort() + ", / " + isContunue + ", /" + key
                        + "/" + clientId);
                RemoteSupportController.getInstance().setListener(serverListener);
                RemoteSupportController.getInstance().connectServer(serverBean, isContunue, key, extraParams, clientId, clientToken);
            }

        }
    }

    private void startVoipEngine()
    {
        // Every audio-mode detect builds a new engine. Any earlier engine is disconnected first.
        if (voipEngine != null)
            voipEngine.disconnect();
        voipEngine = new VoipEngine(context, rtcListener);
        voipEngine.start(false, 0, "OPUS", true, false);
    }

    /**
     * Stops screen video, disables the video toggle and reports error 6 to the host.
     */
    private void handleDisconnect()
    {
        RemoteVideoManager.getInstance().stop();
        setVideoToggleEnabled(false);
        if (controllerListener != null)
            controllerListener.onServerError(6);
    }

    /**
     * The host is told the result first, even in custom mode. Only the value 1 counts as success:
     * any other value stops screen video, while success shows the play icon on the enabled video
     * button. The notification is null until showControlNotification runs.
     */
    private void handleVideoConnectResult(short videoConnectResult)
    {
        if (controllerListener != null)
            controllerListener.onVideoConnectResult(videoConnectResult);

        if (customMode)
        {
            logger.d("videoConnectResult custom");
            return;
        }
        boolean isSuccess = (videoConnectResult == 1);
        if (!isSuccess)
        {
            RemoteVideoManager.getInstance().stop();
        }
        else
        {
            if (notification != null)
            {
                RemoteViews remoteViews = notification.contentView;
                if (remoteViews != null)
                {
                    remoteViews
                            .setImageViewResource(
                                    CChelperToolUtil
                                            .getResourceIdByType(context,
                                                    "cc_video_toggle_button", "id"),
                                    CChelperToolUtil
                                            .getResourceIdByType(context,
                                                    "cc_notice_video_play", "drawable"));
                    remoteViews.setBoolean(
                            CChelperToolUtil.getResourceIdByType(context,
                                    "cc_video_toggle_button", "id"), "setEnabled",
                            true);
                }
                if (notificationManager != null)
                    notificationManager.notify(NOTIFICATION_ID, notification);
            }
        }
    }

    public void resumeSession()
    {
        RemoteSupportController.getInstance().sendCancelRequest();
    }

    /**
     * Pausing targets whichever source is streaming: the camera preview if it is open, otherwise
     * screen video. The microphone is muted along with it.
     */
    public void toggleDesktopShared(boolean isPause)
    {
        boolean isPreviewing = CameraPreviewManager.getInstance().isOpened();
        logger.d("toggleDesktopShared paused = " + isPause + ", isPreviewing= " + isPreviewing);
        RemoteSupportController.getInstance().setPaused(isPause);
        RemoteSupportController.getInstance().setMicMuted(isPause);
        if (isPause)
        {
            if (isPreviewing)
                CameraPreviewManager.getInstance().pausePreview();
            else
                RemoteVideoManager.getInstance().onPauseVideo();
        }
        else
        {
            if (isPreviewing)
                CameraPreviewManager.getInstance().resumePreview();
            else
                RemoteVideoManager.getInstance().onResumeVideo();
        }

    }

    /**
     * Does nothing when no VoIP engine is running.
     */
    public void toggleVoice(boolean enabled)
    {
        if (voipEngine != null)
            voipEngine.setVoiceEnabled(enabled);
    }

    /**
     * Called when ICE connects. It builds a notification whose three buttons broadcast actions
     * handled by actionReceiver; each PendingIntent uses request code 0, and they stay distinct
     * because their actions differ. The video button starts disabled until
     * setVideoToggleEnabled(true). It assumes init has set notificationManager.
     */
    @TargetApi(16)
    private void showControlNotification()
    {
        if (customMode)
        {
            logger.d("showControlNotification" + customMode);
            return;
        }
        RemoteViews contentView = new RemoteViews(context.getPackageName(), CChelperToolUtil.getResourceIdByType(context,
                "cc_control_notification", "layout"));

        // stop button
        Intent stopIntent = new Intent(NotificationActions.actionStopConnectNotification);
        PendingIntent stopPIntent = PendingIntent.getBroadcast(context, 0, stopIntent, 0);
        contentView.setOnClickPendingIntent(
                CChelperToolUtil.getResourceIdByType(context, "cc_disconnect_button",
                        "id"), stopPIntent);

        // video toggle button
        contentView
                .setImageViewResource(
                        CChelperToolUtil.getResourceIdByType(context,
                                "cc_video_toggle_button", "id"),
                        CChelperToolUtil
                                .getResourceIdByType(context,
                                        "cc_notice_video_unable", "drawable"));
        contentView.setBoolean(
                CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button",
                        "id"), "setEnabled", false);
        Intent videoToggleIntent = new Intent(
                NotificationActions.actionToggleVideoNotification);
        PendingIntent videoTogglePIntent = PendingIntent.getBroadcast(context, 0,
                videoToggleIntent, 0);
        contentView.setOnClickPendingIntent(
                CChelperToolUtil.getResourceIdByType(context,
                        "cc_video_toggle_button", "id"), videoTogglePIntent);

        // voip toggle button
        Intent voipToggleIntent = new Intent(NotificationActions.actionToggleVoipNotification);
        PendingIntent voipTogglePIntent = PendingIntent.getBroadcast(context, 0, voipToggleIntent, 0);
        contentView.setOnClickPendingIntent(CChelperToolUtil.getResourceIdByType(context, "cc_voip_toggle_button",
                "id"), voipTogglePIntent);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setContent(contentView)
                .setSmallIcon(CChelperToolUtil.getResourceIdByType(context, "cc_logo", "drawable"))
                .setOngoing(true)
                .setAutoCancel(true)
                .setTicker(context.getText(CChelperToolUtil.getResourceIdByType(context, "cc_float_view_text", "string")));
        notification = notificationBuilder.build();
        notificationManager.notify(NOTIFICATION_ID, notification);
        // Because the lock is not reference-counted, a repeated acquire here is undone by the
        // single release in stop().
        if (wakeLock != null)
            wakeLock.acquire();
        // The floating window is reused if it already exists. A failing addView, for example while
        // the view is still attached, is printed and ignored.
        if (floatView == null)
        {
            floatView = new FloatingWindowView(context);
            floatView.setStopOnClickListener(stopClickListener);
            floatView.setVoiceToggleOnClickListener(voiceClickListener);
            floatView.setVideoToggleOnClickListener(videoClickListener);
        }
        String provider = String.format(context.getString(CChelperToolUtil.getResourceIdByType(context, "cc_provider_service",
                "string")), RemoteSupportController.getInstance().getProviderName());
        floatView.setProvider(provider);
        WindowManager wManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        try
        {
            wManager.addView(floatView, floatView.getWindowManagerLayoutParams());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Called only from init, with a non-null context. It also creates the wake lock and
     * notification manager that the notification, toggle and stop paths depend on.
     */
    private void registerControlReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(NotificationActions.actionStopConnectNotification);
        filter.addAction(NotificationActions.actionToggleVideoNotification);
        filter.addAction(NotificationActions.actionToggleVoipNotification);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            // 4 = Context.RECEIVER_NOT_EXPORTED: only this app's own notification actions reach the receiver
            context.registerReceiver(actionReceiver, filter, 4);
        }
        else
        {
            context.registerReceiver(actionReceiver, filter);
        }

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(26, getClass()
                .getName());
        // With reference counting off, one release() drops the lock however many times it was
        // acquired.
        wakeLock.setReferenceCounted(false);
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Updates both the floating window and the notification button. Enabling also sets the pause
     * icon, while disabling leaves the icon as it is. The notification is only changed after
     * showControlNotification has built it.
     */
    private void setVideoToggleEnabled(boolean enabled)
    {

        if (customMode)
        {
            logger.d("VideoToggleButtonEnabled custom");
            return;
        }
        if (floatView != null)
            floatView.setVideoToggleButtonEnabled(enabled);
        NotificationManager nManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (nManager == null || notification == null)
            return;
        RemoteViews contentView = notification.contentView;
        if (contentView == null)
            return;
        contentView.setBoolean(
                CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button",
                        "id"), "setEnabled", enabled);
        if (enabled)
        {
            contentView.setImageViewResource(
                    CChelperToolUtil.getResourceIdByType(context,
                            "cc_video_toggle_button", "id"),
                    CChelperToolUtil.getResourceIdByType(context,
                            "cc_notice_video_pause", "drawable"));
        }
        nManager.notify(NOTIFICATION_ID, notification);
    }

    private void toggleVoiceAction()
    {

        if (customMode)
        {
            logger.d("voiceToggle custom");
            return;
        }
        // Flips the floating window's voice state. Every later isVoiceMuted read sees that new
        // state, so the notification icon, the engine and the toast all follow it.
        floatView.setVoiceToggleButtonState(!floatView.isVoiceMuted());
        if (notificationManager != null && notification != null)
        {
            RemoteViews remoteViews = notification.contentView;
            if (remoteViews != null)
            {
                remoteViews
                        .setImageViewResource(
                                CChelperToolUtil
                                        .getResourceIdByType(context,
                                                "cc_voip_toggle_button", "id"),
                                (floatView.isVoiceMuted() ? CChelperToolUtil
                                        .getResourceIdByType(context,
                                                "cc_notice_audio_off", "drawable")
                                        : CChelperToolUtil.getResourceIdByType(
                                        context, "cc_notice_audio_on",
                                        "drawable")));
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        }

        // The engine's voice is enabled exactly when the floating window reports it is not muted.
        toggleVoice(!floatView.isVoiceMuted());
        SysUtil.showToast(
                context,
                (!floatView.isVoiceMuted() ? CChelperToolUtil
                        .getResourceIdByType(context, "cc_turn_on", "string")
                        : CChelperToolUtil.getResourceIdByType(context,
                        "cc_turn_off", "string")));
    }

    private void toggleVideoAction()
    {

        if (customMode)
        {
            logger.d("videoToggle custom");
            return;
        }
        // Flips the floating window's pause state. The icon, the sharing pause and the toast then
        // follow the new isPaused value.
        floatView.setVideoToggleButtonState(!floatView.isPaused());
        if (notificationManager != null && notification != null)
        {
            RemoteViews remoteViews = notification.contentView;
            if (remoteViews != null)
            {
                remoteViews
                        .setImageViewResource(
                                CChelperToolUtil
                                        .getResourceIdByType(context,
                                                "cc_video_toggle_button", "id"),
                                (floatView.isPaused() ? CChelperToolUtil
                                        .getResourceIdByType(context,
                                                "cc_notice_video_pause", "drawable")
                                        : CChelperToolUtil.getResourceIdByType(
                                        context, "cc_notice_video_play",
                                        "drawable")));
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        }

        toggleDesktopShared(floatView.isPaused());
        SysUtil.showToast(
                context,
                (floatView.isPaused() ? CChelperToolUtil.getResourceIdByType(
                        context, "cc_video_pause", "string")
                        : CChelperToolUtil.getResourceIdByType(context,
                        "cc_video_resume", "string")));
    }

    /**
     * On acceptance, video starts with the size stored by onRequestSharedScreen. The server gets 1
     * or 0 either way.
     */
    public void respondRemoteDesktopShared(boolean result)
    {
        logger.d("respondRemoteDesktopShared " + result);
        if (result)
            startVideo(sharedScale, sharedMaxSize);
        RemoteSupportController.getInstance().sendVideoResult((short) (result ? 1 : 0), false);
    }

    public void respondSatisfaction(int scores)
    {
        logger.d("respondSatisfaction " + scores);
        RemoteSupportController.getInstance().sendScores(scores);
    }

    public void respondCameraRequest(boolean accept)
    {
        logger.d("respondCameraRequest " + accept);
        RemoteSupportController.getInstance().handleCameraResult(accept);
    }

    public void respondProviderBusy(boolean busy)
    {
        logger.d("respondProviderBusy " + busy);
        RemoteSupportController.getInstance().respondProviderBusy(busy);
    }

    /**
     * Goes through getInstance, which returns this same singleton, to request a key frame. It then
     * shows the permission dialog and reports the error message with the current context.
     */
    private void onRecorderError(String message)
    {
        getInstance().onCloseRecorder();
        showRecorderPermBanDialog();
        GatherInfoReporter.getInstance().report(
                context, message);
    }

    /**
     * Replaces any open recorder-permission dialog with a new type 10 dialog. Its confirm callback
     * reports server error 2.
     */
    private void showRecorderPermBanDialog()
    {
        if (context == null || customMode)
        {
            logger.d("show recorder permission ban dialog " + customMode);
        }
        else
        {
            hideRecorderPermBanDialog();
            DialogManager.getInstance().addInterface(10,
                    dialogListener);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, DialogActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", 10);
            intent.putExtras(mBundle);
            context.startActivity(intent);
        }
    }

    private void hideRecorderPermBanDialog()
    {
        if (context == null || customMode)
        {
            logger.d("hide exit dialog " + customMode);
        }
        else
        {
            Intent intent = new Intent(DialogManager.RecorderPermBanCancel);
            context.sendBroadcast(intent);
        }
    }

    /**
     * The floating window's surface is used only when the host has not set its own SurfaceView,
     * since setCustomSurfaceView enables SurfacePreview.
     */
    public void showCameraPreview()
    {
        if (context == null || customMode)
        {
            logger.d("showCameraPreview custom");
            return;
        }
        if (floatView != null && !SurfacePreview.getInstance().getEnabled())
        {
            floatView.showVideoSurface();
        }
    }

    /**
     * The preview is always detached here, even when the floating window was not showing it.
     */
    public void closeCameraPreview()
    {
        if (context == null || customMode)
        {
            logger.d("closeCameraPreview custom");
            return;
        }
        if (floatView != null && !SurfacePreview.getInstance().getEnabled())
        {
            floatView.hideVideoSurface();
        }
        SurfacePreview.getInstance().detach();
    }

    private void sendVideoFrame(byte[] yuv, int width, int height)
    {
        SurfacePreview.getInstance().drawFrame(yuv, width, height);
    }

    /**
     * Sends later camera frames to the host's view instead of the floating window. It uses the
     * stored context, so it belongs after init.
     */
    public void setCustomSurfaceView(SurfaceView surfaceView)
    {
        SurfacePreview.getInstance().setEnabled(true);
        SurfacePreview.getInstance().attach(context, surfaceView);
    }

    /**
     * Stops only the audio. The engine object stays, so callee signals and toggleVoice still reach
     * it.
     */
    public void stopVoiceEngine()
    {
        if (voipEngine != null)
            voipEngine.stopAudio();
    }
}
