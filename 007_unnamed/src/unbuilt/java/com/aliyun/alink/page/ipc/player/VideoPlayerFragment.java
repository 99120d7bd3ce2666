/*
 * Plays a camera's RTSP video inside an Android fragment and runs the controls around it: the
 * orientation overlay, volume, quality switch, pan buttons, and the reload and status panels.
 * onCreate reads the device info from the arguments bundle. onResume fetches device status and
 * registers a downstream command listener. onPause stops the stream and unregisters that listener.
 * Helper listener classes hold this fragment and reach its private state through the static
 * accessors. They also post numeric codes to handleMessage, which runs on a main-looper
 * CommonHandler and toggles overlays, schedules timeouts and starts reloads. handleReloadPlayUrl
 * picks the stream path: a LAN RTSP play after a WLAN token request, or a remote push-stream
 * request.
 */
package com.aliyun.alink.page.ipc.player;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.ipc.asranim.AsrAnimView;
import com.aliyun.alink.page.ipc.bean.IPCDeviceInfo;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.bean.VideoQuality;
import com.aliyun.alink.page.ipc.mplayer.RTSPPlayer;
import com.aliyun.alink.page.ipc.mplayer.model.PlayerEventListener;
import com.aliyun.alink.page.ipc.mplayer.view.BasePlayerView;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import java.util.HashMap;

import unnamed.NetworkUtils;
import unnamed.ResourceIds;
import unnamed.ToastUtils;
import unnamed.DeviceInfoHolder;
import unnamed.VoiceTalkController;
import unnamed.DeviceStatusCommandListener;
import unnamed.RetryPlayUrlRunnable;
import unnamed.ALinkDeviceStatusCallback;
import unnamed.MTopDeviceStatusCallback;
import unnamed.MTopStatusRefreshCallback;
import unnamed.ALinkStatusPushCallback;
import unnamed.MTopStatusPushCallback;
import unnamed.PreDrawLayoutListener;
import unnamed.LayoutRequestRunnable;
import unnamed.PlayerClickListener;
import unnamed.PlayUrlCallback;
import unnamed.ALinkEncryptKeyListener;
import unnamed.TurnClickListener;
import unnamed.VideoHeightSyncListener;
import unnamed.PlayerEventAdapter;
import unnamed.DelayedUiUpdater;
import unnamed.Logger2;
import unnamed.IpcCameraRequests;
import unnamed.IpcSettingsStore;
import unnamed.DownstreamCommandManager;

/**
 * Implements CommonHandler.MessageHandler, so the handler created in onCreate delivers every
 * message and delayed message to handleMessage on the main thread.
 */
public class VideoPlayerFragment extends Fragment implements CommonHandler.MessageHandler {
    /**
     * When playerType equals this value, both the portrait and landscape layouts hide the preview
     * and control containers instead of showing one of them.
     */
    private static final int MPLAYER = 101;

    /**
     * Static, so it is shared by every instance; in this class it is only read through
     * getDefaultPlayerType.
     */
    private static int defaultPlayerType = 2;
    /**
     * Port passed to the reachability probe in handleReloadPlayUrl; playLocalRtsp writes the port
     * into its URL as a literal, so the two must be kept in step by hand.
     */
    private static int rtspPort = 554; // rtsp端口号

    /**
     * The Asr anim.
     */
    private AsrAnimView asrAnim;
    /**
     * The Voice container.
     */
    private View voiceContainer;
    /**
     * Bound to the main looper in onCreate. revealControls, startQualityTimeout and
     * toggleTfControllerVisibility use it without a null check, so they must not run before
     * onCreate.
     */
    private CommonHandler handler;


    private ViewGroup playerHolder;
    /**
     * Size and ratio are cached so values given before the view exists can be reapplied in
     * onCreateView and initViews.
     */
    private float aspectRatio;
    private int viewWidth;
    private int viewHeight;
    /**
     * A new instance is created on every onResume and unregistered in onPause, so registrations
     * stay paired across resume cycles.
     */
    private IWSFNetDownstreamCommandListener downstreamListener;
    private VoiceTalkController voiceController;

    private String playUrl;
    /**
     * Set true on each onResume. handleReloadPlayUrl only tries the LAN path while it is true. The
     * first stream failure in handleMessage clears it and reloads without counting a retry.
     */
    private boolean firstLoad;
    /**
     * Counts failures after the first. Once it exceeds 2, the reload panel is shown instead of
     * reloading again. It is changed only by handleMessage and by setRetryCount; onResume does not
     * reset it.
     */
    private int retryCount;


    private Callback callback;

    public static int getDefaultPlayerType() {
        return defaultPlayerType;
    }

    // 供外部监听器访问内部状态的静态方法
    public static int setRetryCount(VideoPlayerFragment fragment, int retryCount) {
        fragment.retryCount = retryCount;
        return retryCount;
    }

    public static void parseDeviceStatusJson(VideoPlayerFragment fragment, String json) {
        fragment.parseDeviceStatusJson(json);
    }

    public static void setOrientationVisible(VideoPlayerFragment fragment, boolean visible) {
        fragment.setOrientationVisible(visible);
    }

    public static boolean isStreaming(VideoPlayerFragment fragment) {
        return fragment.streaming;
    }

    public static String setPlayUrl(VideoPlayerFragment fragment, String playUrl) {
        fragment.playUrl = playUrl;
        return playUrl;
    }

    public static void switchVideoQuality(VideoPlayerFragment fragment) {
        fragment.switchVideoQuality();
    }

    public static boolean setStreaming(VideoPlayerFragment fragment, boolean streaming) {
        fragment.streaming = streaming;
        return streaming;
    }

    public static View getNetworkTipContainer(VideoPlayerFragment fragment) {
        return fragment.networkTipContainer;
    }

    public static Callback getCallback(VideoPlayerFragment fragment) {
        return fragment.callback;
    }

    public static void updateScreenSizeText(VideoPlayerFragment fragment) {
        fragment.updateScreenSizeText();
    }

    public static int getPlayerType(VideoPlayerFragment fragment) {
        return fragment.playerType;
    }

    public static boolean isPortrait(VideoPlayerFragment fragment) {
        return fragment.isPortrait();
    }

    public static void toggleTfControllerVisibility(VideoPlayerFragment fragment) {
        fragment.toggleTfControllerVisibility();
    }

    public static View getOrientationContainer(VideoPlayerFragment fragment) {
        return fragment.orientationContainer;
    }

    public static void revealControls(VideoPlayerFragment fragment) {
        fragment.revealControls();
    }

    public static void toggleVolume(VideoPlayerFragment fragment) {
        fragment.toggleVolume();
    }

    public static String getPlayUrl(VideoPlayerFragment fragment) {
        return fragment.playUrl;
    }

    public static int getTickCount(VideoPlayerFragment fragment) {
        return fragment.tickCount;
    }

    public static int incrementTickCount(VideoPlayerFragment fragment) {
        // Post-increment: returns the count before adding one, so a count of 0 returns 0 and
        // leaves the field at 1.
        return fragment.tickCount++;
    }

    public static CommonHandler getHandler(VideoPlayerFragment fragment) {
        return fragment.handler;
    }

    public static String getWifiIp(VideoPlayerFragment fragment) {
        return fragment.wifiIp;
    }

    public static String[] getControlKeys(VideoPlayerFragment fragment) {
        return fragment.controlKeys;
    }

    public static OnVideoEventListener getVideoEventListener(VideoPlayerFragment fragment) {
        return fragment.videoEventListener;
    }

    public static TextView getSpeedText(VideoPlayerFragment fragment) {
        return fragment.speedText;
    }

    /**
     * Sets aspect ratio.
     *
     * @param aspectRatio the aspect ratio
     */
    public void setPlayerAspectRatio(float aspectRatio) {
        // The ratio is stored even while playerView is null, so initViews can apply it later when
        // it is positive.
        this.aspectRatio = aspectRatio;
        if (playerView != null) {
            playerView.setAspectRatio(aspectRatio);
        }
    }

    /**
     * Sets player view layout.
     *
     * @param videoViewWidth  the video view width
     * @param videoViewHieght the video view hieght
     */
    public void setPlayerViewLayout(int videoViewWidth,
                                    int videoViewHieght) {
        // Stores the size, then gives the player view fixed layout params of exactly that width
        // and height. The MATCH_PARENT values passed to the constructor are overwritten on the
        // next lines.
        this.viewWidth = videoViewWidth;
        this.viewHeight = videoViewHieght;
        if (playerView != null) {
            playerView.setWidth(this.viewWidth);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The rule value MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so the
            // rule centres the player view in its parent.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.width = this.viewWidth;
            layoutParams.height = this.viewHeight;
            playerView.setLayoutParams(layoutParams);
            // A new PreDrawLayoutListener is added on every call, and both onCreateView and
            // initViews can call this method.
            playerView.getViewTreeObserver().addOnPreDrawListener(new PreDrawLayoutListener(this));
        }
    }

    /**
     * Local ip connectable boolean.
     *
     * @param host    the host
     * @param port    the port
     * @param timeout the timeout
     * @return the boolean
     */
    public boolean localIPConnectable(String host, short port, int timeout) {
        // A null host becomes an empty string so the check below rejects it. An empty host,
        // negative port or negative timeout returns false without probing; 554 fits well within a
        // short.
        String hostEmpty = TextUtils.isEmpty(host) ? "" : host;
        if (!TextUtils.isEmpty(hostEmpty) && port >= 0 && timeout >= 0) {
            return RTSPPlayer.localIPConnectable(hostEmpty, port, timeout);
        }
        return false;
    }

    /**
     * Sets callback.
     *
     * @param callback the callback
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Sets video event listener.
     *
     * @param videoEventListener the video event listener
     */
    public void setVideoEventListener(OnVideoEventListener videoEventListener) {
        this.videoEventListener = videoEventListener;
    }

    /**
     * 设置播放器类型
     *
     * @param playerType 播放器类型，如 {@link #MPLAYER}
     */
    public void setPlayerType(int playerType) {
        // playerType is read when layouts are chosen in initViews and onConfigurationChanged, so
        // set it before the view is created for it to affect the first layout.
        this.playerType = playerType;
    }

    private OnVideoEventListener videoEventListener;
    private boolean shouldRetry;// 是否需要重试

    /**
     * The interface Callback.
     */
    public interface Callback {
        /**
         * On screen size button click.
         */
        void onScreenSizeButtonClick();
    }

    /**
     * 视频事件消息回调接口
     */
    public interface OnVideoEventListener {
        /**
         * 属性变化通知
         *
         * @param status the status
         */
        void OnPropertyChanged(IPCDeviceStatus status);
    }

    private boolean paused = false;

    /**
     * Starts at High. switchVideoQuality flips it between High and Common, and showDeviceStatus
     * overwrites it from the device's reported quality.
     */
    private VideoQuality videoQuality = VideoQuality.High;
    private boolean hasPtz = false;


    /**
     * Reset to 0 in onResume; otherwise it changes only through the static accessors.
     */
    private int tickCount = 0;
    /**
     * Once true it is never cleared, so the network tip appears at most once per fragment
     * instance.
     */
    private boolean tipShown = false;
    /**
     * parseDeviceStatusJson accepts a non-empty JSON object only if at least one of these keys
     * maps to a non-null value.
     */
    private String[] controlKeys = new String[]{"IPC_Close", "Pic_Revert", "Video_Quality"};

    /**
     * Set when a quality change starts. Cleared by message 0, by the message 5 timeout, or by
     * failure codes 0 and 3 in message 2. While it is set, failure code 4 does not show the
     * network tip.
     */
    private boolean switchingQuality = false;// 是否正在切换清晰度


    /**
     * 设备wifi名字
     */
    private String wifiName;

    /**
     * 设备wifi ip地址
     */
    private String wifiIp;

    /**
     * 播放器类型
     */
    private int playerType;


    /**
     * 设置 UUID
     *
     * @param UUID the uuid
     */
    public void setmUUID(String UUID)
    {
        this.UUID = UUID;
    }

    /**
     * Instantiates a new Video player fragment.
     */
    public static VideoPlayerFragment newInstance(IPCDeviceInfo deviceInfo) {
        VideoPlayerFragment videoPlayer = new VideoPlayerFragment();
        Bundle bundle = new Bundle();
        // Stored under the same key that onCreate reads back, so the two must match.
        bundle.putSerializable("IPCDeviceInfo", deviceInfo);
        videoPlayer.setArguments(bundle);
        return videoPlayer;
    }

    /**
     * Instantiates a new Video player fragment.
     */
    public static VideoPlayerFragment newInstance(IPCDeviceInfo deviceInfo, int returnBtnVisible) {
        VideoPlayerFragment videoPlayer = new VideoPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("IPCDeviceInfo", deviceInfo);
        // initViews hides the return button and device name only when this value is 100; any other
        // value leaves them as laid out.
        bundle.putInt("ReturnBtnVisible", returnBtnVisible);
        videoPlayer.setArguments(bundle);
        return videoPlayer;
    }


    /**
     * Set in onCreateView; initViews looks up every view from it, so initViews must not run before
     * inflation.
     */
    protected ViewGroup rootView;
    /**
     * The Player view.
     */
    public BasePlayerView playerView;
    /**
     * The Preview container.
     */
    public ViewGroup previewContainer;
    private ViewGroup controlContainer;
    private AudioManager audioManager;
    private int maxVolume;
    private boolean volumeOn;
    /**
     * Set in initViews to half of maxVolume by integer division, so a maximum of 15 gives 7.
     */
    private int midVolume;
    /**
     * The Tf controller.
     */
    protected ViewGroup tfController;
    @InjectView("ipcName")
    private TextView ipcNameText;
    /**
     * Captured from the music stream on every onResume.
     */
    private int savedVolume;

    /**
     * 设备Id
     */
    public String UUID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The player view is inflated without a parent in onCreate, so it outlives the fragment's
        // own view hierarchy; onCreateView detaches it from any earlier parent before adding it
        // again.
        playerView = (BasePlayerView) getActivity().getLayoutInflater().inflate(ResourceIds.layout.PLAYER_VIEW, null);
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Device fields are copied only when both the arguments and the device info are present;
        // otherwise UUID stays null. startPushStreaming and requestWlanToken skip their requests
        // when UUID is empty.
        if (getArguments() != null) {
            IPCDeviceInfo deviceInfo = (IPCDeviceInfo) getArguments().get("IPCDeviceInfo");
            if (deviceInfo != null) {
                UUID = deviceInfo.getUuid();
                title = deviceInfo.getTitle();
                hasPtz = deviceInfo.isHasPTZ();
                wifiIp = deviceInfo.getDeviceWifiIP();
                wifiName = deviceInfo.getDeviceWifiName();
                shouldRetry = deviceInfo.isShouldRetry();
            }
        }
        // Using the main looper makes every delayed message and posted runnable run on the UI
        // thread.
        handler = new CommonHandler(Looper.getMainLooper(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(ResourceIds.layout.VIDEO_PLAYER_FRAGMENT, container, false);
        playerHolder = (ViewGroup) rootView.findViewById(ResourceIds.id.PLAYER_CONTAINER);

        // A view can have only one parent, so the player view kept from onCreate is removed from
        // its old parent before being re-added after a view recreation.
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        // Index 0 puts the player view beneath the holder's other children, so overlays draw on
        // top of the video.
        playerHolder.addView(playerView, 0);
        setPlayerViewLayout(viewWidth, viewHeight);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        firstLoad = true;
        // The response arrives through mtopDeviceStatusCallback.
        fetchDeviceStatus();
        // Registered fresh on every resume and unregistered in onPause with the same reference.
        downstreamListener = new DeviceStatusCommandListener(this);
        DownstreamCommandManager.getInstance().registerDownstreamCommandListener(
                downstreamListener, true);
        tickCount = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes true so the surface is kept while paused; stopStreaming passes false instead.
        stopRtsp(true);
        DownstreamCommandManager.getInstance().unregisterDownstreamCommandListener(
                downstreamListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null){
            // Cancels the pending auto-hide (3), quality timeout (5) and message 8 so they do not
            // fire after destroy. Message 7 and posted runnables are not removed here.
            handler.removeMessages(3);
            handler.removeMessages(5);
            handler.removeMessages(8);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getView must be non-null here, so this relies on the view having been created before any
        // configuration change arrives.
        ViewGroup view = (ViewGroup) getView();
        view.requestLayout();
        view.invalidate();
        // A second layout request runs one second later through LayoutRequestRunnable, after the
        // new configuration has settled.
        handler.postDelayed(new LayoutRequestRunnable(this, view), 1000);
        // Portrait hides the control and voice containers and shows the preview unless the player
        // type is MPLAYER. The control bar then moves into the preview container. Landscape does
        // the reverse: the control bar goes to the control container and the voice container is
        // shown.
        if (isPortrait()) {
            controlContainer.setVisibility(View.GONE);
            voiceContainer.setVisibility(View.GONE);
            if (playerType == MPLAYER) {
                previewContainer.setVisibility(View.GONE);
            } else {
                previewContainer.setVisibility(View.VISIBLE);
            }
            moveView(controlBar, controlContainer, previewContainer);
        } else {
            if (playerType == MPLAYER) {
                controlContainer.setVisibility(View.GONE);
            } else {
                controlContainer.setVisibility(View.VISIBLE);
            }
            voiceContainer.setVisibility(View.VISIBLE);
            previewContainer.setVisibility(View.GONE);
            moveView(controlBar, previewContainer, controlContainer);
        }
        setOrientationContainerLayoutParams();
        updateScreenSizeText();
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 播放局域网rtsp
     *
     * @param ip        ip地址
     * @param token     token
     * @param secretKey 密钥
     * @param signature 签名
     * @param iv        偏移向量
     * @param algo      算法
     */
    public void playLocalRtsp(String ip, String token, String secretKey, String signature,
                              String iv, int algo) {


        String url = "rtsp://" + ip + ":554/" + UUID + "?token=" + token;
        // Encryption info is set before playRtsp so the player starts with it.
        setEncryptInfo(secretKey, signature, iv, algo);
        playRtsp(url);
        if (AConfigure.debugble()) {
            ToastUtils.show(getActivity(), "开始本地拉流", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 设置加密视频流信息
     *
     * @param secretKey 密钥
     * @param signature 签名
     * @param nonce     偏移向量
     * @param algo      算法
     */
    public void setEncryptInfo(String secretKey, String signature, String nonce, int algo) {

        // Encryption info is applied only when all three strings are non-empty and algo is not
        // negative; otherwise the player is left as it was.
        if (!TextUtils.isEmpty(secretKey) && !TextUtils.isEmpty(signature) && !TextUtils.isEmpty(nonce) && algo >= 0) {
            if (AConfigure.debugble()) {
                ToastUtils.show(getActivity(), "加密流", Toast.LENGTH_SHORT);
            }
            playerView.setEncryptInfo(secretKey, signature, nonce, algo);
        }

    }

    /**
     * 开始远端推流
     */
    public void startPushStreaming() {

        if (!TextUtils.isEmpty(UUID)) {
            // The push result is delivered to pushListener (a PlayUrlCallback).
            IpcCameraRequests.startPushStreaming(UUID, pushListener);
        }

    }


    /**
     * 处理WLAN token请求.
     */
    private void requestWlanToken() {

        if (!TextUtils.isEmpty(UUID)) {
            // The token response goes to ALinkEncryptKeyListener, which receives this fragment.
            IpcCameraRequests.requestWLANToken(UUID, new ALinkEncryptKeyListener(this));
        }

    }

    /**
     * 通过判断外网或局域网来走不同链路.
     */
    public void handleReloadPlayUrl() {
        String wifiName1 = NetworkUtils.getWifiSSID(getActivity());

        // 首次进入且与设备处于同一局域网时尝试走局域网
        if (!TextUtils.isEmpty(wifiName1) && wifiName1.equals(this.wifiName) && !TextUtils.isEmpty(wifiIp) && firstLoad) {
            // The probe uses a timeout of 100; an unreachable device falls back to remote push
            // streaming.
            if (localIPConnectable(wifiIp, (short) rtspPort, 100)) {
                requestWlanToken();
            } else {
                startPushStreaming();
            }
        } else {
            startPushStreaming();
        }
    }

    /**
     * Reload play url.
     */
    public void reloadPlayUrl() {
        handleReloadPlayUrl();
        if (handler != null) {
            // Message 13 shows the loading status once the chosen path has been started.
            handler.sendEmptyMessage(13);
        }
    }

    private void fetchDeviceStatus() {
        IpcCameraRequests.getDeviceStatus(UUID, mtopDeviceStatusCallback);
    }


    /**
     * Sets status visible.
     *
     * @param visibility the visibility
     * @param errorText  the error text
     */
    public void setStatusVisible(int visibility, String errorText) {
        // The status text is replaced only when a non-empty text is given. Making the status
        // visible also hides the reload panel, so this method never leaves both showing.
        if (statusContainer != null) {
            statusContainer.setVisibility(visibility);
            if (!TextUtils.isEmpty(errorText) && statusText != null) {
                statusText.setText(errorText);
            }
        }
        if (visibility == View.VISIBLE && reloadContainer != null) {
            reloadContainer.setVisibility(View.GONE);
        }
    }


    /**
     * When made visible, the message falls back to the PLAY_ERROR string if errorText is empty. It
     * also hides the status and network tip, and cancels the 30 s quality timeout so message 5
     * cannot later cover the reload panel.
     */
    private void setReloadVisible(int visibility, String errorText) {
        if (reloadContainer != null) {
            reloadContainer.setVisibility(visibility);
        }
        if (visibility == View.VISIBLE) {
            if (reloadMessage != null) {
                String reason = !TextUtils.isEmpty(errorText) ? errorText :
                        getActivity().getString(ResourceIds.string.PLAY_ERROR);
                reloadMessage.setText(reason);
            }
            if (reloadButton != null && reloadButton.getVisibility() != View.VISIBLE) {
                reloadButton.setVisibility(View.VISIBLE);
            }
            if (statusContainer != null) {
                statusContainer.setVisibility(View.GONE);
            }
            if (networkTipContainer != null) {
                networkTipContainer.setVisibility(View.GONE);
            }
            if(handler != null){
                handler.removeMessages(5);
            }
        }
    }


    private void switchVideoQuality() {
        // Only High and Common are flipped. Any other value is left unchanged and is still sent to
        // the device below.
        if (videoQuality == VideoQuality.High) {
            videoQuality = VideoQuality.Common;
            setStatusVisible(View.VISIBLE, "正在切换到标清");
        } else if (videoQuality == VideoQuality.Common) {
            videoQuality = VideoQuality.High;
            setStatusVisible(View.VISIBLE, "正在切换到高清");
        }
        Logger2.i("fflog", "Handle VideoQuality = " + videoQuality);
        IpcCameraRequests.videoQuality(UUID, videoQuality, mtopRefreshCallback);
        // The button stays disabled until message 0 reports completion or the 30 s timeout
        // (message 5) re-enables it.
        videoQualityButton.setClickable(false);
        switchingQuality = true;
        startQualityTimeout();
        // The player is paused while the device switches; on timeout, message 5 calls disablePause
        // on the RTSPPlayer.
        playerView.pause();
    }

    /**
     * Flips volumeOn and sets the player volume to 0 or 1; setVolumeButtonText takes 0 for the off
     * label and 1 for the on label.
     */
    private void toggleVolume() {
        if (volumeOn) {
            volumeOn = false;
            playerView.setVolume(0.0F);
            setVolumeButtonText(0);
        } else {
            volumeOn = true;
            playerView.setVolume(1.0F);
            setVolumeButtonText(1);

        }
    }

    /**
     * Reapplies the current volumeOn state to the player and button without changing it;
     * reloadStream calls this after starting a new play path.
     */
    private void restoreVolume() {
        if (volumeOn) {
            playerView.setVolume(1.0F);
            setVolumeButtonText(1);
        } else {
            playerView.setVolume(0.0F);
            setVolumeButtonText(0);
        }
    }

    /**
     * Show network tip.
     */
    protected void showNetworkTip() {
        // Shown only in High quality and at most once; the dismiss view handles clicks through
        // clickListener.
        if (videoQuality == VideoQuality.High && !tipShown) {
            networkTipContainer.setVisibility(View.VISIBLE);
            tipShown = true;
        }
    }


    /**
     * Handle get play url failure.
     *
     * @param msg the msg
     */
    public void handleGetPlayUrlFailure(String msg) {
        // Hides the orientation overlay and shows the reload panel with the failure message, or
        // the default error text if the message is empty.
        setOrientationVisible(false);
        setReloadVisible(View.VISIBLE, msg);

    }

    private String title;
    /**
     * The Return button.
     */
    @InjectView("returnBtn")
    protected View returnButton;
    @InjectView("orientationContainer")
    private View orientationContainer;
    /**
     * The Changesize button container.
     */
    @InjectView("changeSizeContainer")
    private View changeSizeContainer;
    @InjectView("changeSize")
    protected TextView changeSizeText;
    /**
     * The Control bar.
     */
    private View controlBar;
    /**
     * The Volume button.
     */
    @InjectView("volumeControl")
    private Button volumeButton;
    @InjectView("ipc_video_statusContainer")
    private View statusContainer;
    @InjectView("ipc_video_statusView")
    private ImageView statusImage;
    @InjectView("ipc_video_statusText")
    private TextView statusText;
    @InjectView("ipc_network_tip_container")
    private View networkTipContainer;
    @InjectView("ipc_network_tip_dismiss")
    private View networkTipDismiss;
    @InjectView("ipc_common_resolution")
    private View commonResolution;
    @InjectView("turnUp")
    private View turnUpView;
    @InjectView("turnDown")
    private View turnDownView;
    @InjectView("turnLeft")
    private View turnLeftView;
    @InjectView("turnRight")
    private View turnRightView;
    @InjectView("picRevert")
    private View picRevertView;
    /**
     * The Video quality.
     */
    @InjectView("videoQuality")
    private Button videoQualityButton;
    private View ptzContainer;
    @InjectView("ipc_video_reload_container")
    private View reloadContainer;
    @InjectView("ipc_video_reload")
    private View reloadButton;
    private TextView reloadMessage;

    private TextView closedHint;

    protected void onStreamStarted() {
    }

    public void onStreamStopped() {
    }

    private TextView speedText;


    /**
     * Init views.
     */
    public void initViews() {
        orientationContainer = rootView.findViewById(ResourceIds.id.ORIENTATION_CONTAINER);
        returnButton = (View) rootView.findViewById(ResourceIds.id.RETURN_BUTTON);
        ipcNameText = (TextView) rootView.findViewById(ResourceIds.id.IPC_NAME_TEXT);
        if (getArguments() != null && getArguments().get("ReturnBtnVisible") != null) {
            // The value is unboxed from the Integer stored by newInstance through putInt.
            int visible = (int) getArguments().get("ReturnBtnVisible");
            if (visible == 100) {
                returnButton.setVisibility(View.GONE);
                ipcNameText.setVisibility(View.GONE);
            }
        }
        ptzContainer = (View) rootView.findViewById(ResourceIds.id.PTZ_CONTAINER);
        // The pan/tilt buttons are shown only when the device info reported PTZ support; otherwise
        // the container is hidden.
        if (hasPtz) {
            ptzContainer.setVisibility(View.VISIBLE);
        } else {
            ptzContainer.setVisibility(View.GONE);
        }

        turnUpView = rootView.findViewById(ResourceIds.id.PTZ_CONTAINER_TURNUP);
        turnDownView = rootView.findViewById(ResourceIds.id.PTZ_CONTAINER_TURNDOWN);
        turnLeftView = rootView.findViewById(ResourceIds.id.PTZ_CONTAINER_TURNLEFT);
        turnRightView = rootView.findViewById(ResourceIds.id.PTZ_CONTAINER_TURNRIGHT);
        changeSizeContainer = (View) rootView.findViewById(ResourceIds.id.CHANGESIZE_BUTTON_CONTAINER);
        changeSizeText = (TextView) rootView.findViewById(ResourceIds.id.CHANGESIZE_BUTTON);
        previewContainer = (ViewGroup) rootView
                .findViewById(ResourceIds.id.PREVIEW_CONTAINER);
        controlContainer = (ViewGroup) rootView
                .findViewById(ResourceIds.id.CONTROL_CONTAINER);
        tfController = (ViewGroup) rootView.findViewById(ResourceIds.id.TF_CONTROLLER);
        controlBar = rootView.findViewById(ResourceIds.id.CONTROL_BAR);
        picRevertView = (View) rootView.findViewById(ResourceIds.id.PIC_REVERT);
        videoQualityButton = (Button) rootView.findViewById(ResourceIds.id.VIDEO_QUALITY);
        ipcNameText = (TextView) rootView.findViewById(ResourceIds.id.IPC_NAME_TEXT);
        volumeButton = (Button) rootView.findViewById(ResourceIds.id.VOLUME_CONTROL);
        statusContainer = rootView.findViewById(ResourceIds.id.STATUS_CONTAINER);
        statusImage = (ImageView) rootView.findViewById(ResourceIds.id.STATUS_IMAGE);
        statusText = (TextView) rootView.findViewById(ResourceIds.id.STATUS_TEXT);
        networkTipContainer = rootView.findViewById(ResourceIds.id.NETWORKTIP_CONTAINER);
        networkTipDismiss = rootView.findViewById(ResourceIds.id.NETWORKTIP_DISMISS);
        // One PlayerClickListener instance is attached to every clickable view, so it must tell
        // views apart itself.
        networkTipDismiss.setOnClickListener(clickListener);
        commonResolution = rootView.findViewById(ResourceIds.id.COMMON_RESOLUTION);
        commonResolution.setOnClickListener(clickListener);
        speedText = (TextView) rootView.findViewById(ResourceIds.id.NETWORK_SPEED);
        speedText.setShadowLayer(1, 1, 1, Color.BLACK);

        reloadContainer = rootView.findViewById(ResourceIds.id.RELOAD_CONTAINER);
        reloadButton = rootView.findViewById(ResourceIds.id.RELOAD_BUTTON);
        reloadButton.setOnClickListener(clickListener);
        reloadMessage = (TextView) rootView.findViewById(ResourceIds.id.RELOAD_MESSAGE);
        closedHint = (TextView) rootView.findViewById(ResourceIds.id.CLOSED_HINT);
        // The stored size is reapplied when viewHeight is positive, and the aspect ratio when it
        // is positive.
        if (viewHeight > 0 && viewHeight > 0) {
            setPlayerViewLayout(viewWidth, viewHeight);
        }
        if (aspectRatio > 0) {
            setPlayerAspectRatio(aspectRatio);
        }
        // Shows the overlay and schedules it to hide after 5 s.
        revealControls();
        // Shows the quality from the status cached in DeviceInfoHolder, so the button label is
        // right before any fresh status arrives.
        showDeviceStatus(DeviceInfoHolder.getInstance().getDeviceStatus());

        updateScreenSizeText();
        ipcNameText.setText(title);
        turnDownView.setOnClickListener(turnClickListener);
        turnLeftView.setOnClickListener(turnClickListener);
        turnRightView.setOnClickListener(turnClickListener);
        turnUpView.setOnClickListener(turnClickListener);
        changeSizeContainer.setOnClickListener(clickListener);
        returnButton.setOnClickListener(clickListener);
        picRevertView.setOnClickListener(clickListener);
        videoQualityButton.setOnClickListener(clickListener);
        playerView.setOnClickListener(clickListener);
        volumeButton.setOnClickListener(clickListener);
        // 最大音量
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        midVolume = (int) (maxVolume / 2);
        // playerEventListener is a PlayerEventAdapter holding this fragment; player events reach
        // the fragment through it.
        playerView.setPlayerListener(playerEventListener);
        setOrientationContainerLayoutParams();
        // Uses the same orientation rules as onConfigurationChanged. voiceContainer is only looked
        // up below, so this branch does not set its visibility.
        if (isPortrait()) {
            controlContainer.setVisibility(View.GONE);
            if (playerType == MPLAYER) {
                previewContainer.setVisibility(View.GONE);
            } else {
                previewContainer.setVisibility(View.VISIBLE);
            }
            moveView(controlBar, controlContainer, previewContainer);
        } else {
            if (playerType == MPLAYER) {
                controlContainer.setVisibility(View.GONE);
            } else {
                controlContainer.setVisibility(View.VISIBLE);
            }
            previewContainer.setVisibility(View.GONE);
            moveView(controlBar, previewContainer, controlContainer);
        }
        //对讲view
        voiceContainer = rootView.findViewById(ResourceIds.id.VOICE_CONTAINER);
        asrAnim = (AsrAnimView) rootView.findViewById(ResourceIds.id.ASRANIMVIEW);

        // The controller gets the voice views and the device UUID, and handles touches on the
        // voice container.
        voiceController = new VoiceTalkController(voiceContainer, (TextView) rootView.findViewById(ResourceIds.id.VOICE_DESCRIBE), asrAnim, this.UUID);
        voiceContainer.setOnTouchListener(voiceController);
    }


    /**
     * Sets orientation container layout params.
     */
    public void setOrientationContainerLayoutParams() {
        // A new VideoHeightSyncListener is added on each call, and only when both the overlay and
        // the player view exist.
        if (orientationContainer != null && playerView != null) {
            orientationContainer.getViewTreeObserver().addOnPreDrawListener(
                    new VideoHeightSyncListener(this));
        }
    }

    /**
     * Gets asr anim.
     *
     * @return the asr anim
     */
    public AsrAnimView getAsrAnim() {
        return asrAnim;
    }

    /**
     * Gets player view.
     *
     * @return the player view
     */
    protected BasePlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Compares the requested orientation, not the current configuration, so a sensor or
     * unspecified request counts as landscape.
     */
    private boolean isPortrait() {
        return getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Sets return btn visible.
     *
     * @param visible the visible
     */
    public void setReturnBtnVisible(int visible) {
        if (returnButton != null) {
            returnButton.setVisibility(visible);
        }
    }

    /**
     * Show full screen.
     *
     * @param activity the activity
     */
    public void showFullScreen(Activity activity) {
        // Adding FLAG_FULLSCREEN hides the status bar for the given activity's window;
        // exitFullScreen clears the same flag.
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Exit full screen.
     *
     * @param activity the activity
     */
    public void exitFullScreen(Activity activity) {
        activity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Toggle tf controller visibility.
     */
    private void toggleTfControllerVisibility() {
        // A visible controller is hidden and its pending auto-hide (message 7) cancelled. A hidden
        // one is shown and set to hide after 5 s.
        if (tfController != null) {
            if (tfController.getVisibility() == View.VISIBLE) {
                handler.removeMessages(7);
                hideTfController();
            } else {
                showTfController(true);
                handler.sendEmptyMessageDelayed(7, 5000);
            }
        }
    }

    /**
     * Passing true cancels any pending auto-hide, so the controller stays until something hides it
     * again.
     */
    public void showTfController(boolean keepAlive) {
        if (keepAlive && handler != null) {
            handler.removeMessages(7);
        }
        if (tfController != null) {
            tfController.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide tf controller.
     */
    public void hideTfController() {

        if (tfController != null) {
            tfController.setVisibility(View.GONE);
        }
    }

    /**
     * 0 selects the volume-off label; any other value selects the volume-on label.
     */
    private void setVolumeButtonText(int switchOff) {

        if (volumeButton != null) {
            if (switchOff == 0) {
                volumeButton.setText(ResourceIds.string.IPC_VIDEO_VOLUME_OFF);
            } else {
                volumeButton.setText(ResourceIds.string.IPC_VIDEO_VOLUME_ON);
            }
        }

    }

    /**
     * Portrait offers the TOMAX label and any other requested orientation offers TOMIN; nothing
     * happens before the views exist or once detached from the activity.
     */
    private void updateScreenSizeText() {
        if (getActivity() != null && changeSizeContainer != null) {
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                changeSizeText.setText(ResourceIds.string.IPC_VIDEO_CHANGESIZE_TOMAX);
            } else {
                changeSizeText.setText(ResourceIds.string.IPC_VIDEO_CHANGESIZE_TOMIN);
            }
        }
    }

    /**
     * Show device status.
     *
     * @param deviceStatus the device status
     */
    public void showDeviceStatus(IPCDeviceStatus deviceStatus) {
        Logger2.i("fflog", "FFFFFF VideoPlayerFragment showDeviceStatus! deviceStatus = " + deviceStatus);
        // Status without a quality entry leaves videoQuality and the button unchanged.
        if (deviceStatus != null
                && deviceStatus.getVideo_Quality() != null) {
            videoQuality = VideoQuality.parse(deviceStatus.getVideo_Quality().getValue());
            Logger2.i("fflog", "FFFFFF VideoPlayerFragment showDeviceStatus! quality = " + videoQuality);
            showVideoQuality(videoQuality);
        }
    }

    /**
     * Removing message 3 before re-sending restarts the 5 s hide window on every call instead of
     * stacking hides.
     */
    private void revealControls() {
        if (orientationContainer != null) {
            setOrientationVisible(true);
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 5000);

        }
    }

    /**
     * Removing first restarts the 30 s window, so only the most recent quality switch can time
     * out.
     */
    private void startQualityTimeout() {
        handler.removeMessages(5);
        handler.sendEmptyMessageDelayed(5, 30000);
    }

    private void cancelQualityTimeout() {
        handler.removeMessages(5);
    }

    private void showVideoQuality(VideoQuality videoQuality) {
        Logger2.i("fflog", "VideoPlayerFragment showVideoQuality! quality = " + videoQuality);
        // Only High gets the high-quality label; every other value shows the common-quality label.
        if (videoQuality == VideoQuality.High) {
            videoQualityButton.setText(ResourceIds.string.IPC_VIDEO_HIGH_QUALITY);
        } else {
            videoQualityButton.setText(ResourceIds.string.IPC_VIDEO_COMMON_QUALITY);
        }
    }

    /**
     * The view is removed from both groups before being added to dst. It therefore ends up as
     * dst's last child even if it was already there. Returns false with no change if any argument
     * is null.
     */
    private boolean moveView(View view, ViewGroup src, ViewGroup dst) {
        boolean ret = false;
        if (view != null && src != null && dst != null) {
            dst.removeView(view);
            src.removeView(view);
            dst.addView(view);
            ret = true;
        }
        return ret;
    }

    /**
     * Play rtsp.
     *
     * @param url the url
     */
    public void playRtsp(String url) {
        // An empty URL is ignored. Otherwise the URL and decode mode 2 are set before start, so
        // the player starts with both.
        if (!TextUtils.isEmpty(url)) {
            playerView.setUrl(url);
            playerView.setDecodeMode(2);
            playerView.start();
        }
    }

    private void stopRtsp(boolean keepsurface) {
        Logger2.i("fflog", "StopRTSP 0!");
        // streaming is cleared before the player stops, so failure events during shutdown do not
        // show the weak-network status.
        streaming = false;
        playerView.stop(keepsurface);
        Logger2.i("fflog", "StopRTSP 1!");
    }



    /**
     * Does nothing before initViews has set orientationContainer. Either way, the holder and
     * player view are forced visible.
     */
    private void setOrientationVisible(boolean visible) {
        if (orientationContainer != null) {
            if (visible) {
                orientationContainer.setVisibility(View.VISIBLE);
            } else {
                orientationContainer.setVisibility(View.GONE);
            }
            playerHolder.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.VISIBLE);
        }
    }

    private void setSpeedVisible(int visible) {
        if (speedText != null) {
            speedText.setVisibility(visible);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The screen-size label is refreshed for every message before the code is dispatched.
        updateScreenSizeText();
        switch (msg.what) {
            // Quality switch finished: hides the status, re-enables the button, clears the flag
            // and cancels the 30 s timeout.
            case 0:
                setStatusVisible(View.GONE, null);
                videoQualityButton.setClickable(true);
                switchingQuality = false;
                cancelQualityTimeout();
                break;
            case 1:
                setSpeedVisible(View.VISIBLE);
                setStatusVisible(View.GONE, null);
                // onStreamStarted is empty in this class; it is called after the speed text is
                // shown and the status hidden.
                onStreamStarted();
                break;
            case 2: {
                int code = msg.arg1;
                // Codes 0 and 3 stop the stream. The first failure after resume reloads at once;
                // later ones count retries. For example, with firstLoad already false, retries 1
                // and 2 reload, and the third makes retryCount 3, which is above 2, so the reload
                // panel appears.
                if (code == 0 || code == 3) {
                    streaming = false;
                    switchingQuality = false;
                    stopStreaming();
                    if (firstLoad) {
                        firstLoad = false;
                        reloadPlayUrl();
                    } else {
                        retryCount++;
                        if (retryCount > 2) {
                            setReloadVisible(View.VISIBLE, null);
                        } else {
                            reloadPlayUrl();
                        }

                    }
                    setOrientationVisible(false);
                } else if (code == 1 || code == 2) {
                    setOrientationVisible(false);
                    if (streaming) {
                        setStatusVisible(View.VISIBLE, "网络不给力");
                        if (handler != null) {
                            handler.postDelayed(new DelayedUiUpdater(this), 2000);
                        }
                    }
                } else if (code == 4) {
                    // Code 4 shows the network tip only while streaming and not during a quality
                    // switch.
                    if (streaming && !switchingQuality) {
                        showNetworkTip();
                    }
                }
            }
            break;
            case 3:
                // 语音动画显示时不自动隐藏
                if (asrAnim != null && asrAnim.getVisibility() == View.VISIBLE) {
                    handler.sendEmptyMessageDelayed(7, 5000);
                } else {
                    setOrientationVisible(false);
                }
                break;
            case 5:
                // The 30 s quality timeout fired: shows the failure status, retries the play URL
                // after 2 s through RetryPlayUrlRunnable, and re-enables the quality button.
                switchingQuality = false;
                this.setStatusVisible(View.VISIBLE, "切换失败");
                if (handler != null) {
                    handler.postDelayed(new RetryPlayUrlRunnable(this), 2000);
                }
                if (videoQualityButton != null) {
                    videoQualityButton.setClickable(true);
                }
                // The cast assumes the player held by playerView is an RTSPPlayer.
                if (playerView != null && playerView.getPlayer() != null) {
                    ((RTSPPlayer) playerView.getPlayer()).disablePause();
                }
                break;
            case 6: {
                setStatusVisible(View.VISIBLE, "系统内存不足");
            }
            break;
            case 7:
                hideTfController();
                break;
            case 8:
                startPushStreaming();
                break;
            case 9: {
                if (speedText != null && speedText.getVisibility() == View.VISIBLE) {
                    int text = msg.arg1;
                    // arg1 is divided by 1024 with integer division before formatting, so 204800
                    // shows as 200 and anything below 1024 shows as 0.
                    speedText.setText(String.format(getString(ResourceIds.string.NETWORK_SPEED_TEXT), text / 1024));
                }

                break;
            }
            case 10:
                setSpeedVisible(View.GONE);
                break;
            case 11:
                reloadStream();
                break;
            case 12:
                IPCDeviceStatus deviceStatus = (IPCDeviceStatus) msg.obj;
                showDeviceStatus(deviceStatus);
                if (videoEventListener != null) {
                    videoEventListener.OnPropertyChanged(deviceStatus);
                }
                // Compares the locally stored camera switch setting with whether the device's
                // IPC_Close value is "2". If both are true, or if they differ, the stream is
                // reloaded. If both are false, the status is hidden and the closed hint shown. For
                // example, local false and remote "2" differ, so the stream reloads.
                boolean switchCameraLocal = IpcSettingsStore.getSwitchCamera(UUID);
                boolean switchCameraRemote = deviceStatus != null
                        && deviceStatus.getIPC_Close() != null
                        && deviceStatus.getIPC_Close().getValue() != null
                        && "2".equals(deviceStatus.getIPC_Close().getValue());
                if (switchCameraLocal == switchCameraRemote) {
                    if (switchCameraRemote) {
                        reloadStream();
                    } else {
                        setStatusVisible(View.GONE, null);
                        if (closedHint != null) {
                            closedHint.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    reloadStream();
                }
                break;
            case 13:
                // Same loading status that reloadPlayUrl requests after starting a path.
                setStatusVisible(View.VISIBLE, "加载中");
                break;
            default:
                break;
        }
    }

    /**
     * Stop streaming.
     */
    public void stopStreaming() {
        // Passes false, so unlike onPause the surface is not kept.
        stopRtsp(false);
    }


    /**
     * Shows loading and hides the closed hint before choosing a play path, then reapplies the
     * current mute state.
     */
    private void reloadStream() {
        setStatusVisible(View.VISIBLE, "加载中");
        if (closedHint != null) {
            closedHint.setVisibility(View.GONE);
        }
        handleReloadPlayUrl();
        restoreVolume();
    }


    /**
     * Created when the fragment is constructed, so the same instance exists before initViews
     * attaches it.
     */
    private View.OnClickListener clickListener = new PlayerClickListener(this);

    /**
     * Empty input does nothing. A JSON object with at least one entry must have a non-null value
     * under one of controlKeys, or it is ignored. An empty object skips that check and is still
     * applied. For example, {"foo":1} is dropped, while an object with a Video_Quality entry is
     * stored in DeviceInfoHolder, shown, and passed to the listener.
     */
    private void parseDeviceStatusJson(String json) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(json)) {
            HashMap m = JSON.parseObject(json, HashMap.class);
            if (m.size() >= 1) {
                for(String k: controlKeys){
                    if(m.get(k) != null){
                        isValid = true;
                        break;
                    }
                }
                if (!isValid) {
                    return;
                }
            }
            IPCDeviceStatus deviceStatus = JSON.parseObject(json, IPCDeviceStatus.class);
            DeviceInfoHolder deviceInfoHolder = DeviceInfoHolder.getInstance();
            deviceInfoHolder.updateDeviceStatus(deviceStatus);
            showDeviceStatus(deviceStatus);
            if (videoEventListener != null) {
                videoEventListener.OnPropertyChanged(deviceStatus);
            }
        }
    }
    /**
     * Receives the result of startPushStreaming through PlayUrlCallback, which holds this
     * fragment.
     */
    ALinkBusiness.IListener pushListener = new PlayUrlCallback(this);
    private View.OnClickListener turnClickListener = new TurnClickListener(this);


    /**
     * 是否正在拉取视频流
     */
    private boolean streaming = false;
    private PlayerEventListener playerEventListener = new PlayerEventAdapter(this);

    ALinkBusiness.IListener aLinkStatusCallback = new ALinkDeviceStatusCallback(this);

    /**
     * Passed to the status request made in fetchDeviceStatus on every resume.
     */
    MTopBusiness.IListener mtopDeviceStatusCallback = new MTopDeviceStatusCallback(this);


    /**
     * Passed with each quality change request in switchVideoQuality.
     */
    MTopBusiness.IListener mtopRefreshCallback = new MTopStatusRefreshCallback(this);

    ALinkBusiness.IListener aLinkPushCallback = new ALinkStatusPushCallback(this);

    MTopBusiness.IListener mtopPushCallback = new MTopStatusPushCallback(this);

}
