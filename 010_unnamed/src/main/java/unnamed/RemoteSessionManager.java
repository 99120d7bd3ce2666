package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.zalnolio.cloudcc.activity.DialogActivity;
import com.zalnolio.cloudcc.activity.DialogManager;
import com.zalnolio.cloudcc.activity.DialogStatusListener;
import com.zalnolio.smartsdk.PeriodicTimer;
import com.zalnolio.smartsdk.bean.BrokerReceiveServerBean;
import com.zalnolio.smartsdk.bean.ProviderConfigBean;
import com.zalnolio.smartsdk.bean.ProviderServerBean;
import com.zalnolio.smartsdk.server.OnServerManagerListener;
import com.zalnolio.smartsdk.server.ServerConnection;
import com.zalnolio.smartsdk.utils.CChelperToolUtil;
import com.zalnolio.smartsdk.utils.RsaPublicKey;
import com.zalnolio.smartsdk.utils.SharedPreferencesUtils;
import com.zalnolio.smartsdk.wifi.HostDiscovery;
import com.zalnolio.smartsdk.wifi.PortDetector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton that drives one remote session: server connection, login result handling,
 * consent dialogs, UDP port probing and host discovery. Callbacks from ServerConnection arrive
 * here through the Listener interface.
 */
public class RemoteSessionManager extends BrokerBaseManager implements ServerConnection.Listener {

    private static RemoteSessionManager instance;

    OnServerManagerListener serverListener;

    private String providerName;

    private int providerType;

    private String providerAudioId;

    private String serverIp;

    private int serverPort;

    private int serverType;

    int shareWidth;

    int shareHeight;

    private Map<String, String> extraParams;

    private boolean paused = false;

    private volatile boolean enabled = true;

    private int shareMode = 1;

    private String callParam = "";

    private String callParam2 = "";

    boolean shareTimedOut = false;

    boolean cameraTimedOut = false;

    private int cameraPosition = -1;

    private int cameraId;
    /** 1 from a successful login until stop(), else 0. */
    private int state = 0;

    public boolean rsaKeyReady = false;

    public RsaPublicKey rsaKey = null;

    private HostDiscovery hostDiscovery;

    private PortDetector udpDetector;

    private PeriodicTimer waitTimer;

    private InputConnection inputConnection;

    @SuppressLint("HandlerLeak")
    private Handler handler = new SessionHandler(this);

    private DialogStatusListener dialogListener = new DialogCallbackListener(this);

    private RemoteSessionManager() {

    }

    /**
     * Lazily creates the single instance; synchronized so two first callers cannot build two
     * managers.
     */
    public static synchronized RemoteSessionManager getSessionManager() {
        if (null == instance) {
            instance = new RemoteSessionManager();
        }
        return instance;
    }

    /**
     * Must run before any connect call, since every send path silently does nothing while the
     * connection is null.
     */
    public void init(Context context) {
        this.context = context;

        this.connection = new ServerConnection();
        ((ServerConnection) connection).setListener(this);
    }

    /**
     * Detaches the listener before stop() so the disconnect inside stop() cannot call back into
     * this manager; afterwards context and connection are null until init() runs again.
     */
    public void release() {
        if (null != connection) {
            ((ServerConnection) connection).setListener((ServerConnection.Listener) null);
        }

        stop();

        context = null;
        connection = null;
        serverListener = null;
    }

    /**
     * Tears the session down in a fixed order: pending handler timeouts first so none fires
     * mid-teardown, then dialogs, probing and discovery, the heartbeat timer, flags, and the
     * socket last. Safe to call repeatedly because every step checks for null or absent state.
     */
    @Override
    public void stop() {
        udpPortResults.clear();

        shareTimedOut = false;
        cameraTimedOut = false;

        handler.removeMessages(9);
        cancelCallTimeout();
        handler.removeMessages(7);
        handler.removeMessages(8);

        hideWaitDialog();
        dismissCameraDialog();
        showProgressDialog(false, 0);

        hideSatisfactionDialog();
        hideConnectSuccessDialog();
        hideSharedScreenDialog();

        resetUdpDetection();
        stopHostDiscovery();

        inputConnection = null;

        cancelWaitTimer();

        resetState();
        state = 0;

        disconnect();

        super.stop();
    }

    /**
     * Restores the per-session flags: not paused, muted state true, no RSA key yet.
     */
    private void resetState() {
        paused = false;
        enabled = true;
        rsaKeyReady = false;
    }

    /**
     * Arms the 60 second timeout (message 5) that reports login result 9; any earlier pending copy
     * is removed first so only one is ever queued.
     */
    private void scheduleCallTimeout() {
        handler.removeMessages(5);
        handler.sendEmptyMessageDelayed(5, 60000);
    }

    private void cancelCallTimeout() {
        if (handler.hasMessages(5)) {
            handler.removeMessages(5);
        }
    }

    /**
     * Message 9 is the 30 second pair timeout armed in onPairSuccess; it is removed here so a
     * completed login is not reported as refused.
     */
    public void onLoginSuccess() {
        logger.d("loginSuccess");
        state = 1;

        handler.removeMessages(9);

        hideWaitDialog();

        showProgressDialog(false, 0);
        showConnectSuccessDialog();

        setMaxVolume();

        if (null != serverListener) {
            serverListener.onLoginRespond(2);
        }

        // Message 12 starts host discovery on the handler thread.
        postMessage(12);
    }

    public void sendChatMessage(String message) {
        if (null != connection) {
            ((ServerConnection) connection).sendIceServers(message);
        }
    }

    public void sendSignal(String signalType) {
        if (null != connection) {
            ((ServerConnection) connection).sendSignal(signalType);
        }
    }

    /**
     * Scales the voice-call maximum to three quarters and applies it to the music stream, e.g. a
     * max of 7 gives 7*3/4 = 5 (integer division). The getStreamVolume result is discarded.
     */
    private void setMaxVolume() {
        if (null != context) {
            AudioManager audioManager = (AudioManager) context.
                    getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    maxVolume * 3 / 4, 0);
        }
    }

    /**
     * Stops any previous receive thread first so there is never more than one reader on the
     * connection.
     */
    @Override
    protected void startReceiveThread() {
        stopReceiveThread();

        if (null != connection) {
            receiveThread = new ServerReceiveThread(connection);
            receiveThread.start();
        }
    }

    /**
     * With pushMessage true the stored serverIp and serverPort are kept, for example those set by
     * onSwitchProvider, and only the server type is taken from the bean. A null bean or connection
     * skips the connect, but the params are still stored and the flags reset.
     */
    public void startConnectServer(BrokerReceiveServerBean brokerBean, boolean pushMessage,
                                   String token, Map<String, String> params, String callParam,
                                   String callParam2) {
        logger.d("startConnectServer / ="
                + pushMessage + ", /" + token + ", /"
                + (params != null ? params.toString() : "") + "/" + callParam
                + "/" + serverIp + "/" + serverPort);

        this.extraParams = params;
        this.callParam = callParam;
        this.callParam2 = callParam2;

        resetState();

        if (null != connection && null != brokerBean) {
            if (!pushMessage) {
                serverIp = brokerBean.getServerIp();
                serverPort = brokerBean.getTcpPort();
            }

            serverType = brokerBean.getIpType();

            ((ServerConnection) connection).connectWithKey(serverIp, serverPort, pushMessage, token);
        }
    }

    /**
     * Result 1, or a result that cannot be parsed, is reported to the listener as 1. Any other
     * result first stores the provider OS type, then goes to the matching handler: 2 paired, 3
     * busy, 4 offline, anything else passed through.
     */
    @Override
    public void onLoginRespond(String result) {
        logger.d("onLoginRespond");

        ProviderConfigBean loginResult = ProviderConfigBean.parse(result);
        if (null != loginResult && loginResult.getResult() != 1) {
            SharedPreferencesUtils.setProviderOSType(context, loginResult.getOs());
            int errorResult = loginResult.getResult();
            switch (errorResult) {
                case 2:
                    onPairSuccess(loginResult);
                    break;
                case 3:
                    onProviderBusy(errorResult);
                    break;
                case 4:
                    onProviderOffline();
                    break;
                default:
                    if (null != serverListener) {
                        serverListener.onLoginRespond(errorResult);
                    }
                    DebugLog.d("otherLoginRespond result = "
                            + errorResult);
                    break;
            }
        } else {
            if (null != serverListener) {
                serverListener.onLoginRespond(1);
            }
        }
    }

    /**
     * Clears the share-screen timeout (message 7). The flag only controls whether the listener
     * hears about it; the result is always sent to the server.
     */
    public void handleVideoConnectResult(short result, boolean flag) {
        handler.removeMessages(7);

        if (null != serverListener && flag) {
            serverListener.onVideoConnectResult(result);
        }

        if (null != connection) {
            ((ServerConnection) connection).sendSharedScreenReturn(result);
        }
    }

    public void setVideoPaused(boolean paused) {
        if (null != connection) {
            ((ServerConnection) connection).sendToggleVideo(paused);
        }
    }

    /**
     * Ignored after release(), when the connection or context is null. Login, the receive thread
     * and the 60 second heartbeat timer start only once the socket is up.
     */
    @Override
    public void onServerConnected() {
        if (null == connection || null == context) {
            return;
        }

        ((ServerConnection) connection).sendLoginMessage(context, callParam, callParam2);

        startReceiveThread();

        startWaitTimer();
    }

    @Override
    public void onStartAudioModeDetect() {
        logger.d("onStartAudioModeDetect");
        notifyAudioModeDetect(providerAudioId, this.serverIp);
    }

    @Override
    public void onProviderAudioModeDetectTimeout() {
        logger.d("onProviderAudioModeDetectTimeout");

        if (null != serverListener) {
            serverListener.onLoginRespond(11);
        }
    }

    /**
     * rsaKeyReady stays false when the key string does not parse, and resetState clears it again
     * for every new session.
     */
    @Override
    public void onReceivedRSAPublicKey(String publicKey) {
        logger.d("alexr", "onReceivedRSAPublicKey");
        rsaKey = RsaPublicKey.fromJson(publicKey);
        if (rsaKey != null) {
            rsaKeyReady = true;
            logger.d("alexr", "onReceivedRSAPublicKey end");
        }
    }

    @Override
    public void onCalleeSignal(String signalType) {
        if (null != serverListener) {
            serverListener.onCalleeSignal(signalType);
        }
    }

    /**
     * Stores the provider details needed by the later dialogs and audio detection, then arms
     * message 9. If login succeeds within 30 seconds, onLoginSuccess cancels it; otherwise the
     * pairing is treated as refused.
     */
    private void onPairSuccess(ProviderConfigBean loginResult) {
        logger.d("  pairSuccess");

        hideWaitDialog();
        showProgressDialog(true, CChelperToolUtil.getResourceIdByType(context,
                "cc_connecting_provider", "string"));

        providerName = loginResult.getWorkNumber();
        providerType = loginResult.getProviderIpType();
        providerAudioId = loginResult.getProviderIp();

        handler.sendEmptyMessageDelayed(9, 30000);
    }

    private void notifyAudioModeDetect(String audioId, String ip) {
        if (null != serverListener) {
            serverListener.onStartAudioModeDetect(audioId, ip);
        }
    }

    /**
     * The wait dialog also arms the 60 second call timeout through scheduleCallTimeout.
     */
    private void onProviderBusy(int errorResult) {
        logger.d("providerBusy");

        showWaitDialog();

        if (null != serverListener) {
            serverListener.onLoginRespond(errorResult);
            serverListener.onProviderBusy();
        }
    }

    private void onProviderOffline() {
        logger.d("providerOffline");
        if (null != serverListener) {
            serverListener.onLoginRespond(4);
        }
    }

    /**
     * The timer is created only once and reused; cancelWaitTimer drops it so the next session gets
     * a new one. The first tick comes after 60 seconds, then every 60 seconds.
     */
    private void startWaitTimer() {
        if (waitTimer == null) {
            waitTimer = new PeriodicTimer(60000, 60000);
            waitTimer.setTickListener(new ShareDiscoveryListener(this));
        }

        if (waitTimer != null) {
            waitTimer.start();
        }
    }

    private void cancelWaitTimer() {
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
    }

    public String getProviderName() {
        return this.providerName;
    }

    /**
     * Runs from the 30 second pair timeout. It calls context without a null check, so it depends
     * on stop() having removed message 9 before release() clears the context.
     */
    void onProviderRefused() {
        if (null != connection) {
            ((ServerConnection) connection).sendStop();
        }

        if (null != serverListener) {
            serverListener.onLoginRespond(10);
        }

        Intent intent = new Intent(DialogManager.RecorderPermBanCancel);
        context.sendBroadcast(intent);
    }

    public void cancelShare() {
        if (null != connection) {
            ((ServerConnection) connection).sendSharedScreenReturn((short) 0);
        }
    }

    /**
     * Socket errors are reported as server error 1 and connection failures as 0; both then fully
     * stop the session.
     */
    @Override
    public void onServerSocketException() {
        logger.d("onServerSocketException");

        if (null != serverListener) {
            serverListener.onServerError(1);
        }

        stop();
    }

    @Override
    public void onServerConnectedFailed() {
        logger.d("onServerConnectedFailed");

        if (null != serverListener) {
            serverListener.onServerError(0);
        }

        stop();
    }

    public void disconnect() {
        if (null != connection) {
            connection.release();
        }
    }

    /**
     * Message 8 is the camera consent timeout. When the camera cannot be opened, position 0 is
     * sent to the server instead.
     */
    public void setCameraOpened(boolean ok) {
        handler.removeMessages(8);
        if (null != connection) {
            if (ok) {
                if (serverListener != null) {
                    serverListener.onOpenCamera(cameraId);
                }
            } else {
                setCameraPosition(0);
            }
        }
    }

    public void setCameraPosition(int position) {
        cameraPosition = position;
        if (null != connection) {
            ((ServerConnection) connection).sendOpenCamera(position);
        }
    }

    public void respondProviderBusy(boolean confirm) {
        if (confirm) {
            showWaitProvider();
        } else {
            hideWaitProvider();
        }
    }

    /**
     * Also cancels the call timeout, so waiting on a busy provider has no 60 second limit.
     */
    void showWaitProvider() {
        cancelCallTimeout();
        showProgressDialog(true, 0);
        if (null != connection) {
            ((ServerConnection) connection).sendWait();
        }

        if (serverListener != null) {
            serverListener.onWaitProvider(true);
        }
    }

    void onLoginTimeout() {
        cancelCallTimeout();
        if (serverListener != null) {
            serverListener.onLoginRespond(9);
        }
    }

    void hideWaitProvider() {
        cancelCallTimeout();
        if (null != connection) {
            ((ServerConnection) connection).sendNoWait();
        }

        if (serverListener != null) {
            serverListener.onWaitProvider(false);
        }
    }

    /**
     * The resId extra is the string resource the progress dialog displays. In custom mode no
     * built-in dialog is shown.
     */
    private void showProgressDialogResource(int review) {
        if (context != null && !CCHelperController.getInstance().isCustomMode()) {
            DialogManager.getInstance().addInterface(4, dialogListener);
            Intent progressIntent = new Intent();
            progressIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            progressIntent.setClass(context, DialogActivity.class);
            Bundle createBundle = new Bundle();
            createBundle.putInt("type", 4);
            createBundle.putInt("resId", review);
            progressIntent.putExtras(createBundle);
            context.startActivity(progressIntent);
        } else {
            logger.d(" createProgressDialog custom");
        }
    }

    /**
     * Always broadcasts a close for any open progress dialog before it may open a new one, so
     * show(false) serves as hide.
     */
    public void showProgressDialog(boolean show, int review) {
        if (context != null && !CCHelperController.getInstance().isCustomMode()) {
            logger.d(" showProgressDialog show = " + show);
            Intent serverCancel = new Intent(DialogManager.ServerQueryCancel);
            context.sendBroadcast(serverCancel);
            if (show) {
                showProgressDialogResource(review);
            }
        } else {
            logger.d(" showProgressDialog custom");
        }
    }

    private void hideWaitDialog() {
        cancelCallTimeout();
        if (context != null && !CCHelperController.getInstance().isCustomMode()) {
            Intent cancel = new Intent(DialogManager.WaitProviderCancel);
            context.sendBroadcast(cancel);
        } else {
            logger.d(" hideWaitDialog custom");
        }
    }

    /**
     * Closes any earlier wait dialog first. Because hideWaitDialog cancels the call timeout, the
     * timeout must be rescheduled after it, not before.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showWaitDialog() {
        if (context != null && !CCHelperController.getInstance().isCustomMode()) {
            hideWaitDialog();
            scheduleCallTimeout();
            DialogManager.getInstance().addInterface(7, dialogListener);
            Intent dialog = new Intent();
            dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialog.setClass(context, DialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 7);
            dialog.putExtras(bundle);
            context.startActivity(dialog);
        } else {
            logger.d(" showWaitDialog custom");
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showConnectSuccessDialog() {
        if (context != null && !CCHelperController.getInstance().isCustomMode()) {
            hideConnectSuccessDialog();
            DialogManager.getInstance().addInterface(1, dialogListener);
            Intent dialog = new Intent();
            dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialog.setClass(context, DialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("mProvider", providerName);
            dialog.putExtras(bundle);
            context.startActivity(dialog);
        } else {
            logger.d(" showconnectsuccessDialog custom");
        }
    }

    private void hideConnectSuccessDialog() {
        if (context != null && !CCHelperController.getInstance().isCustomMode()) {
            Intent cancel = new Intent(DialogManager.ConnectSuccessCancel);
            context.sendBroadcast(cancel);
        } else {
            logger.d(" hide connect success dialog custom");
        }
    }

    /**
     * The 60 second share timeout (message 7) is armed even in custom mode, so the 3 (timed out)
     * result is still sent when no dialog is shown.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showSharedScreenDialog() {
        shareTimedOut = false;
        handler.sendEmptyMessageDelayed(7, 60000);
        if (context != null && !CCHelperController.getInstance().isCustomMode()) {
            DialogManager.getInstance().addInterface(2, dialogListener);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, DialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            logger.d(" showshared screen Dialog custom");
        }
    }

    void hideSharedScreenDialog() {
        handler.removeMessages(7);
        if (context != null && !CCHelperController.getInstance().isCustomMode()) {
            Intent cancelIntent = new Intent(
                    DialogManager.ShareScreenCancel);
            context.sendBroadcast(cancelIntent);
        } else {
            logger.d(" hide shared screen dialog custom");
        }
    }

    /**
     * While paused no camera dialog and no timeout are started. The earlier dialog is still
     * dismissed.
     */
    private void showCameraDialog() {
        if (context != null && !CCHelperController.getInstance().isCustomMode()) {
            dismissCameraDialog();
            if (!paused) {
                cameraTimedOut = false;
                handler.sendEmptyMessageDelayed(8, 60000);
                DialogManager.getInstance().addInterface(5, dialogListener);
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, DialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else {
            logger.d(" show camera dialog custom");
        }
    }

    /**
     * Any open camera dialog is cancelled whenever the paused state changes, in either direction.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;

        cancelCameraDialog();
    }

    public boolean isPaused() {
        return paused;
    }

    public void cancelCameraDialog() {
        handler.removeMessages(8);
        if (context != null && !CCHelperController.getInstance().isCustomMode()) {
            Intent cancelIntent = new Intent(DialogManager.OpenCameraCancel);
            context.sendBroadcast(cancelIntent);
        } else {
            logger.d(" cancel camera dialog custom");
        }
    }

    public void dismissCameraDialog() {
        handler.removeMessages(8);
        if (context != null && !CCHelperController.getInstance().isCustomMode()) {
            Intent cancelIntent = new Intent(DialogManager.OpenCameradismes);
            context.sendBroadcast(cancelIntent);
        } else {
            logger.d(" dismiss camera dialog custom");
        }
    }

    /**
     * A pending message 11 means the rating dialog is already open. In that case only its 20
     * second auto-close is restarted; otherwise a new dialog is opened.
     */
    private void showSatisfactionDialog() {
        if (context != null && !CCHelperController.getInstance().isCustomMode()) {
            if (cancelSatisfactionTimeout()) {
                scheduleSatisfactionTimeout();
            } else {
                hideSatisfactionDialog();
                scheduleSatisfactionTimeout();

                DialogManager.getInstance().addInterface(6, dialogListener);
                Intent dialog = new Intent();
                dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dialog.setClass(context, DialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 6);
                dialog.putExtras(bundle);
                context.startActivity(dialog);
            }
        } else {
            logger.d(" show satisfaction dialog custom");
        }
    }

    void hideSatisfactionDialog() {
        cancelSatisfactionTimeout();

        if (context != null && !CCHelperController.getInstance().isCustomMode()) {
            Intent intent = new Intent(DialogManager.RatingStarCancel);
            context.sendBroadcast(intent);
        } else {
            logger.d(" hide satisfaction dialog custom");
        }
    }

    /**
     * In custom mode there is no dialog to close, so no timeout is armed.
     */
    private void scheduleSatisfactionTimeout() {
        if (CCHelperController.getInstance().isCustomMode()) {
            logger.d("send statisfaction custom");
        } else {
            handler.removeMessages(11);
            handler.sendEmptyMessageDelayed(11, 20000);
        }
    }

    /**
     * Returns whether a rating timeout was pending, which doubles as whether the rating dialog is
     * showing.
     */
    private boolean cancelSatisfactionTimeout() {
        boolean showing = false;

        if (handler.hasMessages(11)) {
            handler.removeMessages(11);

            showing = true;
        }

        return showing;
    }

    /**
     * Cancelling first stops the auto-close from hiding the dialog after a score has already been
     * given.
     */
    public void sendScore(int result) {
        cancelSatisfactionTimeout();

        if (null != connection) {
            ((ServerConnection) connection).sendScore(result);
        }
    }

    public void setServerListener(OnServerManagerListener listener) {
        if (serverListener != listener) {
            serverListener = listener;
        }
    }

    void postMessage(int mesage) {
        handler.sendEmptyMessage(mesage);
    }

    @Override
    public void onRequestOpenCamera(int id) {
        if (serverListener != null) {
            serverListener.onRequestOpenCamera(id);
        }

        cameraId = id;

        showCameraDialog();
    }

    @Override
    public void onServerDisconnected() {
        if (null != serverListener) {
            serverListener.onServerError(1);
        }

        stop();
    }

    @Override
    public void onRequestSharedScreen(int mode, int w, int h) {
        shareMode = mode;
        shareWidth = w;
        shareHeight = h;

        if (null != serverListener) {
            serverListener.onRequestSharedScreen(mode, w, h);
        }

        showSharedScreenDialog();
    }

    @Override
    public void onRequestExtraParams() {
        ExtraParamsManager.getInstance().save(context, extraParams);

        if (null != connection) {
            ((ServerConnection) connection).sendDeviceInfo();
        }
    }

    @Override
    public void onRequestSatisfaction() {
        if (null != serverListener) {
            serverListener.onRequestSatisfaction();
        }

        showSatisfactionDialog();
    }

    /**
     * Command codes: 256/257 audio on/off, 258/259 video on/off, 262 share stop.
     */
    public void sendAudioCommand(boolean enable) {
        if (null != connection) {
            short cmd;
            if (enable) {
                cmd = 256;
            } else {
                cmd = 257;
            }

            ((ServerConnection) connection).sendPopupStatus(cmd);
        }
    }

    public void sendVideoCommand(boolean enable) {
        if (null != connection) {
            short cmd;
            if (enable) {
                cmd = 258;
            } else {
                cmd = 259;
            }

            ((ServerConnection) connection).sendPopupStatus(cmd);
        }
    }

    public void sendShareStop() {
        if (null != connection) {
            ((ServerConnection) connection).sendPopupStatus((short) 262);
        }
    }

    /**
     * The call is sent only when the state changes. The enabled field stores the last muted value
     * and is reset to true for each new session.
     */
    public void setMuted(boolean muted) {
        if (enabled != muted && null != connection) {
            ((ServerConnection) connection).sendToggleVideo(muted);

            enabled = muted;
        }
    }

    /**
     * Text is typed into the focused field only in share mode 1; null or empty text is ignored.
     */
    @Override
    public void onReceivedText(String text) {
        if (shareMode == 1) {
            if (null != text && 0 != text.length()) {
                commitInputText(text);
            }
        }
    }

    // Reads the input connection the input method manager currently serves, via reflection
    private InputConnection getInputConnection() {
        if (null == context) {
            return null;
        }

        InputConnection conn = null;
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (null != imm) {
            Class<? extends InputMethodManager> immClass = imm.getClass();

            if (null != immClass) {
                try {
                    Field iConn = immClass
                            .getDeclaredField("mServedInputConnection");

                    if (null != iConn) {
                        iConn.setAccessible(true);
                        conn = (InputConnection) iConn.get(imm);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    logger.e("" + e.getMessage());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    logger.e("" + e.getMessage());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    logger.e("" + e.getMessage());
                }
            }
        }

        return conn;
    }

    /**
     * The connection is looked up on every call because the focused field may have changed since
     * the last one.
     */
    private void commitInputText(CharSequence text) {
        inputConnection = getInputConnection();

        if (null != inputConnection) {
            inputConnection.commitText(text, 1);
        }
    }

    /**
     * Stops both the session and the camera; message 4 then tells the listener the provider
     * exited, and server error 7 follows.
     */
    @Override
    public void onProviderLeave() {
        logger.d("onProviderLeave");

        getSessionManager().stop();
        CameraController.getInstance().stop();

        postMessage(4);

        if (null != serverListener) {
            serverListener.onServerError(7);
        }
    }

    /**
     * Replaces the stored server address so the next push-mode connect goes to the new provider.
     * If parsing fails, the address is kept and the listener receives an empty name.
     */
    @Override
    public void onSwitchProvider(String providerId) {
        DebugLog.d("switch provider providerid = " + providerId);
        ProviderServerBean switchBean = ProviderServerBean.parse(providerId);
        String providerName = "";
        if (switchBean != null) {
            providerName = switchBean.getProviderId();
            serverIp = switchBean.getServerIp();
            serverPort = switchBean.getServerPort();

            DebugLog.d("onSwitchProvider " + providerName + "/ "
                    + serverIp + ",/" + serverPort);
        }

        if (serverListener != null) {
            serverListener.onSwitchProvider(providerName);
        }
    }

    @Override
    public void onReceivedSignal(short type, String result) {
    }

    // Reports the valid and invalid UDP ports once every detected port has answered
    void onUdpPortChecked() {
        udpCheckedCount++;
        if (udpCheckedCount == udpPorts.size()) {
            try {
                JSONObject content = new JSONObject();
                JSONArray validArray = new JSONArray();
                JSONArray invalidArray = new JSONArray();

                if (!udpPortResults.isEmpty()) {
                    for (Map.Entry<Integer, Boolean> entry : udpPortResults
                            .entrySet()) {
                        int port = entry.getKey();
                        boolean result = entry.getValue();
                        if (result) {
                            validArray.put(port);
                        } else {
                            invalidArray.put(port);
                        }
                    }
                }

                content.put("valid_ports", validArray);
                content.put("invalid_ports", invalidArray);

                if (null != connection) {
                    ((ServerConnection) connection).sendUdpPortDetectResult(content.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stopping the detector here stops old probes from counting toward a new round, and results
     * from the earlier round are cleared from udpPortResults.
     */
    private void resetUdpDetection() {
        if (null != udpPorts) {
            udpPorts.clear();
        }
        udpCheckedCount = 0;

        if (null != udpDetector) {
            udpDetector.cancel();
            udpDetector = null;
        }
        udpPortResults.clear();
    }

    /**
     * Each start replaces any running discovery with a new instance.
     */
    void startHostDiscovery() {
        stopHostDiscovery();

        if (null == hostDiscovery) {
            hostDiscovery = new HostDiscovery(discoveryListener);
        }

        hostDiscovery.startDiscovery(context);
    }

    private void stopHostDiscovery() {
        if (null != hostDiscovery) {
            hostDiscovery.stopDiscovery();
            hostDiscovery = null;
        }
    }

    private int udpCheckedCount = 0;

    private ArrayList<Integer> udpPorts = new ArrayList<Integer>();

    HashMap<Integer, Boolean> udpPortResults = new HashMap<Integer, Boolean>();

    /**
     * Each non-empty report starts a new probing round. Port entries must be strings; a number,
     * parse error or missing array ends the loop early, leaving the ports added so far.
     */
    @Override
    public void onUdpPortDetect(String result) {
        DebugLog.d("onUdpPortDetect json = " + result);
        if (!TextUtils.isEmpty(result)) {
            resetUdpDetection();

            try {
                JSONObject content = new JSONObject(result);
                JSONArray ports = content.optJSONArray("udp_ports");

                if (null == udpDetector) {
                    udpDetector = new PortDetector(udpListener);
                }

                for (int i = 0; i < ports.length(); i++) {
                    int port = Integer.valueOf((String) ports.get(i));
                    udpPorts.add(port);
                    udpDetector.detectPort(port);
                }
            } catch (Exception e) {
                e.printStackTrace();

                DebugLog.d("onUdpPortDetect exception = " + e.toString());
            }
        }
    }

    private PortDetector.PortListener udpListener = new UdpPortListener(this);

    private HostDiscovery.DiscoveryCallback discoveryListener = new DiscoveryListener(this);

    public int getState() {
        return state;
    }

    public int getCameraPosition() {
        return cameraPosition;
    }

    @Override
    public void onRequestCameraRefresh() {
        CameraController.getInstance().refresh();
    }

    /**
     * The screen size is passed to setScreenSize as (y, x).
     */
    @Override
    public void onRequestScreenSize() {
        CameraPreviewManager.getInstance().resetCounters();

        Point p = DeviceInfo5.getScreenSize(context);

        CameraController.getInstance().setScreenSize(p.y, p.x);
    }
}
