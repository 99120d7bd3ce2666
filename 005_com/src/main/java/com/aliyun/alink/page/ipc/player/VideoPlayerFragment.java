/*
 * Plays a camera's RTSP live stream in a fragment and drives the overlay of controls around it. On
 * resume it asks for the device status, and the answer comes back as a message on a main-looper
 * CommonHandler; handleMessage then either shows a closed-camera notice or starts obtaining a play
 * URL. The URL is built from a LAN token when the phone is on the device's Wi-Fi and its RTSP port
 * answers; otherwise it comes from a push-streaming request whose response carries playUrl and
 * optional encryption fields. Player errors come back into handleMessage, which fetches a new URL
 * and shows a reload tip after repeated failures. The static accessors at the end give listener
 * classes built with this fragment access to its private state and actions.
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.ipc.asranim.AsrAnimView;
import com.aliyun.alink.page.ipc.bean.IPCDeviceInfo;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.bean.TurnEnum;
import com.aliyun.alink.page.ipc.bean.VideoQuality;
import com.aliyun.alink.page.ipc.mplayer.RTSPPlayer;
import com.aliyun.alink.page.ipc.mplayer.model.PlayerEventListener;
import com.aliyun.alink.page.ipc.mplayer.view.BasePlayerView;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;

import unnamed.ALinkDeviceStatusCallback;
import unnamed.ALinkStatusPushCallback;
import unnamed.DeviceStatusCommandListener;
import unnamed.MTopDeviceStatusCallback;
import unnamed.MTopStatusPushCallback;
import unnamed.MTopStatusRefreshCallback;
import unnamed.PlayerClickListener;
import unnamed.PlayerEventAdapter;
import unnamed.PreDrawLayoutListener;
import unnamed.TurnClickListener;
import unnamed.VideoHeightSyncListener;
import unnamed.ActivityUtils;
import unnamed.DeviceInfoHolder;
import unnamed.IpcDeviceCommands;
import unnamed.LogUtil;
import unnamed.NetworkUtils4;
import unnamed.ResourceIds;
import unnamed.SettingStore;
import unnamed.ToastUtil;
import unnamed.VoiceDialogueController;
import unnamed.WsfNetClient;

/**
 * Implements CommonHandler.MessageHandler, so every message sent through messageHandler, from
 * player events or network callbacks, is handled in handleMessage on the looper the handler was
 * built with.
 */
public class VideoPlayerFragment extends Fragment implements CommonHandler.MessageHandler {

    private boolean initialized = false;

    /**
     * Limits retries of push streaming after a "7012" failure code. With 2, and retryCount reset
     * to 0 in onResume, the request is sent at most three times (the first try plus two retries)
     * before the reload tip appears.
     */
    private static int maxRetryCount = 2;
    /**
     * Port probed by handleReloadPlayUrl to decide whether the device can be reached directly on
     * the local network.
     */
    private static int rtspPort = 554;

    /**
     * Current stream quality. showDeviceStatus overwrites it from device reports and
     * switchVideoQuality flips it; showNetworkTip acts only while it is High.
     */
    private VideoQuality videoQuality = VideoQuality.High;

    /**
     * Device id taken from the fragment arguments or from setmUUID. Every device command and the
     * local RTSP path use it; startPushStreaming and requestWlanToken return at once when it is
     * empty.
     */
    public String uuid;

    /**
     * Decides in initViews whether the pan/tilt controller container is shown.
     */
    private boolean hasPtz = false;

    private String deviceTitle;

    protected ViewGroup fragmentView;

    /**
     * Last size given to setPlayerViewLayout, kept so onCreateView and initViews can apply it
     * again once the views exist.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Kept so initViews can apply it again; 0 means no ratio was set.
     */
    private float aspectRatio;

    /**
     * Created in onCreate. It carries the MSG_* codes and the delayed runnables, so it must exist
     * before initViews calls showControllers.
     */
    private CommonHandler messageHandler;

    /**
     * Last URL from a successful push-streaming response; the static accessors also read and write
     * it.
     */
    private String playUrl;

    /**
     * Counts fatal playback errors after the first load. It is not reset in onResume; only
     * setPlayState writes it from outside.
     */
    private int reloadCount;

    private VoiceDialogueController voiceDialogHelper;
    private View voiceDiagButton;
    private AsrAnimView asrAnimView;

    /**
     * Retries of push streaming after code "7012"; reset to 0 in each onResume and raised in
     * pushStreamListener or by incrementRetryCount.
     */
    private int retryCount = 0;
    /**
     * Set once showNetworkTip has shown the tip, so it appears at most once for this fragment
     * instance.
     */
    private boolean bufferTipShown = false;

    /**
     * The injected fields are also bound again with findViewById in initViews, so they point to
     * the views of the current layout.
     */
    @InjectView("returnBtn")
    protected View returnButton;

    /**
     * Inflated once in onCreate rather than in onCreateView, so the same player view, and its
     * player, is kept when the fragment's view is rebuilt.
     */
    public BasePlayerView playerView;

    private TextView receivedBytesView;

    @InjectView("turnUp")
    private View turnUpView;

    @InjectView("turnDown")
    private View turnDownView;

    @InjectView("turnLeft")
    private View turnLeftView;

    @InjectView("turnRight")
    private View turnRightView;

    @InjectView("changeSizeContainer")
    private View changeSizeContainerView;

    @InjectView("changeSize")
    protected TextView changeSizeView;

    /**
     * instructionViews is moved between this container (portrait) and instructionContainerFull
     * (landscape) by moveView.
     */
    public ViewGroup instructionContainer;

    protected ViewGroup tfVideoControllerContainer;

    private ViewGroup instructionContainerFull;

    @InjectView("picRevert")
    private View picRevertView;

    @InjectView("videoQuality")
    private Button videoQualityButton;

    @InjectView("ipcName")
    private TextView ipcNameView;

    @InjectView("volumeControl")
    private Button volumeButton;

    private int savedVolume;

    @InjectView("orientationContainer")
    private View orientationContainerView;

    private View orientationControllerView;

    private AudioManager audioManager;
    /**
     * Property names that make a pushed status relevant. handleDeviceStatusJson drops any
     * non-empty payload that holds none of them, and getDeviceStatusKeys exposes them.
     */
    private String[] statusKeys = {"IPC_Close", "Pic_Revert", "Video_Quality"};

    @InjectView("ipc_video_statusContainer")
    private View statusContainerView;

    @InjectView("ipc_video_statusView")
    private ImageView statusImageView;

    @InjectView("ipc_video_statusText")
    private TextView statusTextView;

    private TextView closeTextView;

    private View instructionViews;

    @InjectView("ipc_network_tip_container")
    private View networkTipContainerView;

    @InjectView("ipc_network_tip_dismiss")
    private View networkTipDismissView;

    @InjectView("ipc_common_resolution")
    private View commonResolutionView;

    @InjectView("ipc_video_reload_container")
    private View reloadContainerView;

    @InjectView("ipc_video_reload")
    private View reloadView;

    private TextView reloadTextView;

    /**
     * True from switchVideoQuality until the video size changes, the 30 s timeout fires or a fatal
     * error occurs; while true, error code 4 shows no network tip.
     */
    private boolean qualitySwitching = false;

    /**
     * One listener shared by most overlay buttons and by the player view itself.
     */
    private View.OnClickListener clickListener = new PlayerClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflated with no parent through the activity's inflater; its layout params come later
        // from addView in onCreateView or from setPlayerViewLayout.
        playerView = (BasePlayerView)getActivity().getLayoutInflater().inflate(ResourceIds.layout.ipc_player_view, null);
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) this.getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Arguments set by newInstance. With no bundle or no device info the fields keep their
        // defaults, and uuid keeps any value set by setmUUID.
        if (getArguments() != null) {
            IPCDeviceInfo deviceInfo = (IPCDeviceInfo) getArguments().get("IPCDeviceInfo");

            if (deviceInfo != null) {
                uuid = deviceInfo.getUuid();
                deviceTitle = deviceInfo.getTitle();
                hasPtz = deviceInfo.isHasPTZ();
                deviceIp = deviceInfo.getDeviceWifiIP();
                wifiName = deviceInfo.getDeviceWifiName();
                shouldRetry = deviceInfo.isShouldRetry();
            }
        }

        // Bound to the main looper, so handleMessage and every posted runnable run on the UI
        // thread, whichever thread sends them.
        messageHandler = new CommonHandler(Looper.getMainLooper(), this);
    }

    /**
     * Stores the device info as a serializable argument, so onCreate can read it again when the
     * system recreates the fragment.
     */
    public static VideoPlayerFragment newInstance(IPCDeviceInfo deviceInfo) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putSerializable("IPCDeviceInfo", deviceInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A returnBtnShow of 100 makes initViews hide the return button and the device name; any other
     * value leaves them as laid out.
     */
    public static VideoPlayerFragment newInstance(IPCDeviceInfo deviceInfo, int returnBtnShow) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putSerializable("IPCDeviceInfo", deviceInfo);
        args.putInt("ReturnBtnVisible", returnBtnShow);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onCreate replaces uuid whenever the arguments carry device info, so a value set here before
     * onCreate lasts only when there is none.
     */
    public void setmUUID(String mUUID) {
        this.uuid = mUUID;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = (ViewGroup) inflater.inflate(ResourceIds.layout.ipc_player_fragment, container, false);
        playerContainer = (ViewGroup) fragmentView.findViewById(ResourceIds.id.playerContainer);
        // playerView outlives the fragment's view, and a view can have only one parent, so it must
        // be detached from the old container or addView would throw IllegalStateException.
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        // Index 0 puts the player beneath the overlays already in the container.
        playerContainer.addView(playerView, 0);
        // Applies any size passed to setPlayerViewLayout before the view existed. With no earlier
        // call both sizes are 0 and the view keeps its default size.
        if (viewWidth > 0 && viewHeight > 0) {
            setPlayerViewLayout(viewWidth, viewHeight);
        }
        // Runs after playerView is attached, because initViews gives the player view its listeners
        // and layout.
        initViews();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Lets the first fatal player error retry at once without counting it, and enables the
        // local-network path in handleReloadPlayUrl.
        firstLoad = true;
        // Playback does not start here: the status result arrives as MSG_DEVICE_STATUS_SUCCESS or
        // MSG_DEVICE_STATUS_FAILURE, and handleMessage decides whether to load the stream.
        fetchDeviceStatus();
        // A new listener is made on each resume and the same object is unregistered in onPause, so
        // registration and removal stay paired.
        commandListener = new DeviceStatusCommandListener(this);
        WsfNetClient.getInstance().registerDownstreamCommandListener(commandListener, true);
        retryCount = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases the player while paused; the next onResume starts again from the
        // status fetch.
        stopRtsp(true);
        WsfNetClient.getInstance().unregisterDownstreamCommandListener(commandListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending controller hide, quality timeout and push-streaming retry messages, so
        // they do not fire after the fragment is destroyed.
        if(messageHandler != null) {
            messageHandler.removeMessages(MSG_CONTROL_VIEW_HIDE);
            messageHandler.removeMessages(MSG_QUALITY_TIMEOUT);
            messageHandler.removeMessages(MSG_GET_STREAMING_URL);
        }
    }

    private static final String TAG = "VideoPlayerFragment";

    /**
     * playerType value that hides the instruction controls in both orientations.
     */
    private static final int TYPE_TFVIDEO = 101;

    private int playerType;
    private boolean firstLoad;
    private IWSFNetDownstreamCommandListener commandListener;

    /**
     * 设置播放的资源，是实时视频还是tf视频
     */
     public void setPlayerType(int type) {
         // Affects visibility only when initViews or onConfigurationChanged runs later; any value
         // other than TYPE_TFVIDEO is handled as live video.
         playerType = type;
     }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Lays out the root now and asks again after 1000 ms on the handler, so the layout is
        // refreshed once the rotation has settled.
        final ViewGroup rootView = ViewGroup.class.cast(getView());
        rootView.requestLayout();
        rootView.invalidate();
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(rootView != null) {
                    rootView.requestLayout();
                }

            }
        },1000);

        // isPortrait reads the activity's requested orientation, not the current configuration, so
        // the containers follow what the activity asked for.
        if (isPortrait()) {
            instructionContainerFull.setVisibility(View.GONE);
            voiceDiagButton.setVisibility(View.GONE);
            if(VideoPlayerFragment.TYPE_TFVIDEO == playerType) {
                instructionContainer.setVisibility(View.GONE);
            } else {
                instructionContainer.setVisibility(View.VISIBLE);
            }
            // moveView removes instructionViews from both containers before adding it, so it works
            // whichever container holds it now.
            moveView(instructionViews, instructionContainerFull, instructionContainer);
        } else {
            if(VideoPlayerFragment.TYPE_TFVIDEO == playerType) {
                instructionContainerFull.setVisibility(View.GONE);
            } else {
                instructionContainerFull.setVisibility(View.VISIBLE);
            }
            voiceDiagButton.setVisibility(View.VISIBLE);
            instructionContainer.setVisibility(View.GONE);
            moveView(instructionViews, instructionContainer, instructionContainerFull);
        }

        // Registers another pre-draw listener on the controller container for the new layout and
        // updates the full-screen button text.
        setOrientationContainerLayoutParams();
        updateScreenSizeText();
        rootView.setVisibility(View.VISIBLE);
    }

    private boolean shouldRetry;

    /**
     * Device address and Wi-Fi name from the device info; handleReloadPlayUrl compares the phone's
     * current SSID with wifiName before trying deviceIp.
     */
    private String deviceIp;
    private String wifiName;

    /**
     * Codes carried in Message.what and handled in handleMessage; the senders of most codes are
     * the listener classes built with this fragment.
     */
    private static final int MSG_VIDEO_SIZE_CHANGED = 0;
    private static final int MSG_PLAYER_PREPARED = 1;
    private static final int MSG_PLAYER_ERROR = 2;
    private static final int MSG_CONTROL_VIEW_HIDE = 3;
    private static final int MSG_PLAYER_COMPLETED = 4;
    private static final int MSG_QUALITY_TIMEOUT = 5;
    private static final int MSG_OUT_OF_MEMORY = 6;
    private static final int MSG_HIDE_TFCONTROLLER = 7;
    private static final int MSG_GET_STREAMING_URL = 8;
    private static final int MSG_BYTES_RECEIVED = 9;
    private static final int MSG_PLAYER_RELEASE = 10;
    private static final int MSG_DEVICE_STATUS_FAILURE = 11;
    private static final int MSG_DEVICE_STATUS_SUCCESS = 12;
    private static final int MSG_RELOAD = 13;


    @Override
    public void handleMessage(Message msg) {
        // Runs on every message, so the full-screen button text keeps up with the requested
        // orientation.
        updateScreenSizeText();
        switch (msg.what) {
            // A size change means the stream after a quality switch has arrived, so the switch
            // ends and its 30 s timeout is cancelled.
            case MSG_VIDEO_SIZE_CHANGED:
                showStatus(View.GONE, null);
                videoQualityButton.setClickable(true);
                qualitySwitching = false;
                cancelHideStatus();
                break;
            case MSG_PLAYER_PREPARED:
                setReceivedBytesVisible(View.VISIBLE);
                showStatus(View.GONE, null);
                onPlayerStarted();
                break;
            case MSG_BYTES_RECEIVED:
                if (receivedBytesView != null && receivedBytesView.getVisibility() == View.VISIBLE) {
                    // arg1 holds the byte count, divided by 1024 with integer division, so 5000
                    // bytes shows as 4.
                    int bytes  = msg.arg1;
                    String text = getString(ResourceIds.string.ipc_player_received_bytes);
                    String showText = String.format(text, bytes / 1024);
                    receivedBytesView.setText(showText);
                }
                break;
            case MSG_PLAYER_RELEASE:
                setReceivedBytesVisible(View.GONE);
                break;
            case MSG_CONTROL_VIEW_HIDE:
                // While the speech animation is visible, hiding is deferred by rescheduling this
                // message, so the orientation controls hide once the animation is gone.
                if(asrAnimView != null && asrAnimView.getVisibility() == View.VISIBLE) {
                    messageHandler.sendEmptyMessageDelayed(MSG_CONTROL_VIEW_HIDE, 5000);
                } else {
                    setControllerVisible(false);
                }
                break;
            case MSG_DEVICE_STATUS_SUCCESS:
                IPCDeviceStatus status = (IPCDeviceStatus) msg.obj;
                showDeviceStatus(status);

                if(videoEventListener != null) {
                    videoEventListener.OnPropertyChanged(status);
                }

                // Playback is skipped only when the stored switch setting and the device's
                // IPC_Close flag ("2" means set) are both false: the status overlay is hidden and
                // the closed text shown. Both true, or a mismatch such as setting true with flag
                // "1", goes to reloadAfterError.
                boolean shouldSwitchCamera = SettingStore.getSwitchCamera(uuid);
                boolean switchCamera = false;
                if(status != null && status.getIPC_Close() != null && status.getIPC_Close().getValue() != null) {
                    switchCamera = "2".equals(status.getIPC_Close().getValue());
                }

                if(shouldSwitchCamera == switchCamera) {
                    if(!switchCamera) {
                        showStatus(View.GONE, null);
                        if(closeTextView != null) {
                            closeTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        reloadAfterError();
                    }
                } else {
                    reloadAfterError();
                }

                break;
            case MSG_DEVICE_STATUS_FAILURE:
                reloadAfterError();
                break;
            // Fires 30 s after switchVideoQuality when no size change arrived: shows a failure
            // message for 2 s, enables the button again and calls disablePause on the player.
            case MSG_QUALITY_TIMEOUT:

                qualitySwitching = false;
                showStatus(View.VISIBLE, "切换失败");
                if(messageHandler != null) {
                    messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showStatus(View.GONE, null);
                        }
                    }, 2000);
                }
                if(videoQualityButton != null) {
                    videoQualityButton.setClickable(true);
                }
                if(playerView != null && playerView.getPlayer() != null) {
                    // Requires the player behind playerView to be an RTSPPlayer; any other type
                    // throws ClassCastException here.
                    RTSPPlayer player = (RTSPPlayer)playerView.getPlayer();
                    player.disablePause();
                }
                break;
            case MSG_HIDE_TFCONTROLLER:
                hideTfController();
                break;
            case MSG_OUT_OF_MEMORY:
                showStatus(View.VISIBLE, "系统内存不足");
                break;
            case MSG_GET_STREAMING_URL:
                startPushStreaming();
                break;
            case MSG_PLAYER_ERROR:
                // Codes 1 and 2 hide the controls and, once the player has been prepared, show a
                // message for 2 s; code 4 may show the network tip; codes 0 and 3 stop playback
                // and load a new URL.
                int errorCode = msg.arg1;
                switch (errorCode) {
                    case 1:
                    case 2:
                        setControllerVisible(false);
                        // 首次播放失败时，不显示tip
                        if (playerPrepared) {
                            showStatus(View.VISIBLE, "网络不给力");
                            if (messageHandler != null) {
                                messageHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showStatus(View.GONE, null);
                                    }
                                }, 2000);
                            }
                        }
                        break;
                    case 4:
                        if (playerPrepared && !qualitySwitching) {
                            showNetworkTip();
                        }
                        break;
                    case 0:
                    case 3:
                        playerPrepared = false;
                        qualitySwitching = false;
                        onStopPlayback();
                        //第一次失败，直接请求一次地址重试播放，之后超过两次失败时展示重新加载提示
                        if(firstLoad) {
                            firstLoad = false;
                            reloadPlayUrl();
                        } else {
                            reloadCount++;
                            if (reloadCount > 2) {
                                showReloadTip(View.VISIBLE, null);
                            } else {
                                reloadPlayUrl();
                            }
                        }
                        setControllerVisible(false);
                        break;
                    default:
                        break;
                }
                break;
            case MSG_RELOAD:
                showStatus(View.VISIBLE, "加载中");
                break;
            default:break;
        }
    }

    /**
     * Hook for subclasses; by default it stops the player without releasing it.
     */
    protected void onStopPlayback() {
        stopRtsp(false);
    }

    /**
     * Empty hook run when MSG_PLAYER_PREPARED arrives, after the status overlay is hidden.
     */
    protected void onPlayerStarted() {
    }

    /**
     * Shows the loading status, hides the closed text, starts obtaining a play URL and applies the
     * mute state again to the player.
     */
    private void reloadAfterError() {
        showStatus(View.VISIBLE, "加载中");
        if(closeTextView != null) {
            closeTextView.setVisibility(View.GONE);
        }
        handleReloadPlayUrl();
        restoreVolume();
    }

    /**
     * Handles pushed status JSON: an empty string is ignored, and a non-empty map is used only if
     * it holds at least one of statusKeys. An empty map skips that check and is parsed anyway.
     */
    private void handleDeviceStatusJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            HashMap<String, String> data = JSON.parseObject(json, HashMap.class);
            if (data.size() >= 1) {
                // 只处理包含关心的属性的状态
                boolean ret = false;
                String[] keys = statusKeys;
                for(String key : keys) {
                    if(data.get(key) != null) {
                        ret = true;
                        break;
                    }
                }
                if(!ret) {
                    return;
                }
            }
            IPCDeviceStatus deviceStatus = JSON.parseObject(json, IPCDeviceStatus.class);
            // Stores the status in the shared DeviceInfoHolder, which initViews reads to show the
            // latest status when the view is rebuilt.
            DeviceInfoHolder.getInstance().updateDeviceStatus(deviceStatus);
            showDeviceStatus(deviceStatus);
            if(videoEventListener != null) {
                videoEventListener.OnPropertyChanged(deviceStatus);
            }
        }
    }

    /**
     * fetch device status
     */
    private void fetchDeviceStatus() {
        // The answer goes to mtopStatusListener, whose result reaches handleMessage as a status
        // message.
        IpcDeviceCommands.getDeviceStatus(uuid, mtopStatusListener);
    }

    /**
     * 设置状态文本
     */
    protected void showStatus(int visible, String text) {
        // An empty text keeps the previous text. Making the status visible hides the reload
        // container, and showReloadTip does the reverse, so the two do not show together.
        if(statusContainerView != null) {
            statusContainerView.setVisibility(visible);
            if(!TextUtils.isEmpty(text) && statusTextView != null) {
                statusTextView.setText(text);
            }
        }
        if(visible == View.VISIBLE) {
            if(reloadContainerView != null) {
                reloadContainerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null or empty tip falls back to the default reload string. Showing the tip also hides the
     * status and network tip and cancels the quality timeout, so a late "switch failed" message
     * does not cover it.
     */
    private void showReloadTip(int visible, String tip) {
        if(reloadContainerView != null) {
            reloadContainerView.setVisibility(visible);
        }
        if(visible == View.VISIBLE) {
            if(reloadTextView != null) {
                if(TextUtils.isEmpty(tip)) {
                    tip = getActivity().getString(ResourceIds.string.ipc_video_reload_tip);
                }
                reloadTextView.setText(tip);
            }
            if(reloadView != null && reloadView.getVisibility() != View.VISIBLE) {
                reloadView.setVisibility(View.VISIBLE);
            }
            if(statusContainerView != null) {
                statusContainerView.setVisibility(View.GONE);
            }
            if(networkTipContainerView != null) {
                networkTipContainerView.setVisibility(View.GONE);
            }
            if(messageHandler != null) {
                messageHandler.removeMessages(MSG_QUALITY_TIMEOUT);
            }
        }
    }

    /**
     * Builds the URL from the device address, port 554, uuid and the token as a query parameter;
     * the encryption info is given to the player view before playback starts.
     */
    public void startLocalRtsp(String ip, String token, String version, String key, String iv, int bytes) {
        String url = "rtsp://" + ip + ":554/" + uuid + "?token=" + token;
        setEncryptInfo(version, key, iv, bytes);
        playRtsp(url);
        if(AConfigure.debugble()) {
            ToastUtil.show(
                    getActivity(),
                    "开始本地拉流",
                    Toast.LENGTH_SHORT
            );
        }

    }

    /**
     * The player view gets the encryption info only when version, key and iv are all non-empty and
     * bytes is at least 0; otherwise nothing is passed.
     */
    public void setEncryptInfo(String version, String key, String iv, int bytes) {
        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(iv) && bytes >= 0) {
            if (AConfigure.debugble()) {
                ToastUtil.show(getActivity(), "加密流", Toast.LENGTH_SHORT);
            }
            playerView.setEncryptInfo(version, key, iv, bytes);
        }
    }

    public void startPushStreaming() {
        if(TextUtils.isEmpty(uuid)) {
            return;
        }
        IpcDeviceCommands.startPushStreaming(uuid, pushStreamListener);
    }

    /**
     * Result of the push-streaming request. needUISafety returns true for both callbacks. Success
     * plays the returned URL; failures either retry or end in the reload tip.
     */
    MTopBusiness.IListener pushStreamListener = new MTopBusiness.IListener() {

        @Override
        public boolean needUISafety() {
            return true;
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            try {
                // Failures that arrive after the activity has finished are ignored.
                if(!ActivityUtils.isActivityFinished(getActivity())) {
                    String code = response.data.code;
                    // Code "7012" schedules another request 200 ms later; removing any queued
                    // retry first keeps at most one pending.
                    if ("7012".equals(code)) {
                        if (retryCount < maxRetryCount) {
                            retryCount ++;
                            messageHandler.removeMessages(MSG_GET_STREAMING_URL);
                            messageHandler.sendEmptyMessageDelayed(MSG_GET_STREAMING_URL, 200);
                        } else {
                            handleGetPlayUrlFailure(getActivity().getString(ResourceIds.string.ipc_video_reload_error));
                        }
                    } else {
                        handleGetPlayUrlFailure(null);
                    }
                }

            } catch (Exception e) {
                handleGetPlayUrlFailure(null);
            }
        }

        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            try {
                String code = response.data.code;
                // "1000" marks success. A missing encrypt_bytes leaves bytes at 0, while a
                // non-numeric value throws NumberFormatException, which the catch below turns into
                // the reload tip.
                if ("1000".equals(code)) {
                    JSONObject dataJSONObject = (JSONObject)response.data.data;
                    playUrl = dataJSONObject.getString("playUrl");
                    String version = dataJSONObject.getString("encrypt_version");
                    String key = dataJSONObject.getString("encrypt_key");
                    String iv = dataJSONObject.getString("encrypt_iv");
                    String bytesStr = dataJSONObject.getString("encrypt_bytes");
                    int bytes = 0;
                    if (!TextUtils.isEmpty(bytesStr)) {
                        bytes = Integer.parseInt(bytesStr);
                    }

                    setEncryptInfo(version, key, iv, bytes);
                    playRtsp(playUrl);
                } else {
                    handleGetPlayUrlFailure(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handleGetPlayUrlFailure(null);
            }
        }
    };


    /**
     * Asks for a token for direct playback on the local network. A failed request, an empty token
     * or any exception falls back to push streaming, so one of the two paths is always tried.
     */
    private void requestWlanToken() {
        if(TextUtils.isEmpty(uuid)) {
            return;
        }
        IpcDeviceCommands.requestWLANToken(uuid, new MTopBusiness.IListener() {
            @Override
            public boolean needUISafety() {
                return true;
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                startPushStreaming();
            }

            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                try {
                    JSONObject object = (JSONObject) response.data.data;
                    String token = object.getString("token");
                    String version = object.getString("encrypt_version");
                    String key = object.getString("encrypt_key");
                    String iv = object.getString("encrypt_iv");
                    String bytesStr = object.getString("encrypt_bytes");
                    int bytes = 0;
                    if (!TextUtils.isEmpty(bytesStr)) {
                        bytes = Integer.parseInt(bytesStr);
                    }
                    // An empty token, like an exception here, falls back to push streaming.
                    if(!TextUtils.isEmpty(token)) {
                        startLocalRtsp(deviceIp, token, version, key, iv, bytes);
                    } else {
                        startPushStreaming();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    startPushStreaming();
                }
            }
        });
    }

    /**
     * Goes local only when the phone's SSID equals wifiName, deviceIp is set, firstLoad is still
     * true and the RTSP port answers within the timeout argument of 100. The fatal-error path
     * clears firstLoad before reloading, so every reload after an error uses push streaming.
     */
    public void handleReloadPlayUrl() {
        String wifi = NetworkUtils4.getWifiSSID(getActivity());
        if(!TextUtils.isEmpty(wifi) && wifi.equals(wifiName) && !TextUtils.isEmpty(deviceIp) && firstLoad) {
            if(localIPConnectable(deviceIp, (short)rtspPort, 100)) {
                requestWlanToken();
            } else {
                startPushStreaming();
            }
        } else {
            startPushStreaming();
        }
    }


    /**
     * Sends MSG_RELOAD after the request has started, which shows the loading status through
     * handleMessage.
     */
    public void reloadPlayUrl() {
        handleReloadPlayUrl();
        if(messageHandler != null) {
            messageHandler.sendEmptyMessage(MSG_RELOAD);
        }
    }

    /**
     * Hides the controls and shows the reload tip with the given text, or with the default text
     * when it is null.
     */
    public void handleGetPlayUrlFailure(String tip) {
            setControllerVisible(false);
            showReloadTip(View.VISIBLE, tip);
    }

    private View.OnClickListener turnClickListener = new TurnClickListener(this);

    public void setReturnBtnVisible(int visible){
        if (returnButton!=null){
            returnButton.setVisibility(visible);
        }
    }

    /**
     * Holder for the screen-size button callback, set by the host through setCallback and read
     * through getScreenSizeHelper.
     */
    private Callback callback;

    private ViewGroup playerContainer;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host to react when the screen-size button is clicked.
     */
    public interface Callback {
        void onScreenSizeButtonClick();
    }

    /**
     * Binds the fields to the new layout and applies the stored size, ratio and cached status. It
     * then wires the listeners and places instructionViews for the orientation. It must run after
     * playerView is in playerContainer and after messageHandler exists.
     */
    protected void initViews() {
        orientationContainerView = fragmentView.findViewById(ResourceIds.id.orientationContainer);

        returnButton = fragmentView.findViewById(ResourceIds.id.returnBtn);
        ipcNameView = (TextView) fragmentView.findViewById(ResourceIds.id.ipcName);
        // The stored Integer is unboxed and compared with 100; only that value hides the return
        // button and the name.
        if (getArguments() != null && getArguments().get("ReturnBtnVisible") != null && ((int) getArguments().get("ReturnBtnVisible") == 100)) {
            returnButton.setVisibility(View.GONE);
            ipcNameView.setVisibility(View.GONE);
        }

        orientationControllerView = fragmentView.findViewById(ResourceIds.id.orientationControllerContainer);
        if(hasPtz) {
            orientationControllerView.setVisibility(View.VISIBLE);
        } else {
            orientationControllerView.setVisibility(View.GONE);
        }

        turnUpView = fragmentView.findViewById(ResourceIds.id.turnUp);
        turnDownView = fragmentView.findViewById(ResourceIds.id.turnDown);
        turnLeftView = fragmentView.findViewById(ResourceIds.id.turnLeft);
        turnRightView = fragmentView.findViewById(ResourceIds.id.turnRight);
        changeSizeContainerView = fragmentView.findViewById(ResourceIds.id.changeSizeContainer);
        changeSizeView = (TextView) fragmentView.findViewById(ResourceIds.id.changeSize);
        instructionContainer = (ViewGroup) fragmentView.findViewById(ResourceIds.id.instructionContainer);
        instructionContainerFull = (ViewGroup) fragmentView.findViewById(ResourceIds.id.instructionContainerFull);
        tfVideoControllerContainer = (ViewGroup) fragmentView.findViewById(ResourceIds.id.tfVideoControllerContainer);
        instructionViews = fragmentView.findViewById(ResourceIds.id.instructionViews);
        picRevertView = fragmentView.findViewById(ResourceIds.id.picRevert);
        videoQualityButton =  (Button)fragmentView.findViewById(ResourceIds.id.videoQuality);
        ipcNameView = (TextView) fragmentView.findViewById(ResourceIds.id.ipcName);
        volumeButton = (Button) fragmentView.findViewById(ResourceIds.id.volumeControl);

        statusContainerView = fragmentView.findViewById(ResourceIds.id.ipc_video_statusContainer);
        statusImageView = (ImageView) fragmentView.findViewById(ResourceIds.id.ipc_video_statusView);
        statusTextView = (TextView) fragmentView.findViewById(ResourceIds.id.ipc_video_statusText);

        networkTipContainerView = fragmentView.findViewById(ResourceIds.id.ipc_network_tip_container);
        networkTipDismissView = fragmentView.findViewById(ResourceIds.id.ipc_network_tip_dismiss);
        networkTipDismissView.setOnClickListener(clickListener);

        commonResolutionView = fragmentView.findViewById(ResourceIds.id.ipc_common_resolution);
        commonResolutionView.setOnClickListener(clickListener);

        receivedBytesView = (TextView) fragmentView.findViewById(ResourceIds.id.ipc_player_received_bytes);
        receivedBytesView.setShadowLayer(1, 1, 1, Color.BLACK); // 描边

        reloadContainerView = fragmentView.findViewById(ResourceIds.id.ipc_video_reload_container);
        reloadView = fragmentView.findViewById(ResourceIds.id.ipc_video_reload);
        reloadView.setOnClickListener(clickListener);

        reloadTextView = (TextView) fragmentView.findViewById(ResourceIds.id.ipc_video_reloadText);
        closeTextView = (TextView) fragmentView.findViewById(ResourceIds.id.ipc_video_closeText);

        if (viewHeight > 0 && viewHeight > 0) {
            setPlayerViewLayout(viewWidth, viewHeight);
        }

        if (aspectRatio > 0) {
            this.setPlayerAspectRatio(aspectRatio);
        }

        // Shows the controls and schedules MSG_CONTROL_VIEW_HIDE after 5 s.
        this.showControllers();
        IPCDeviceStatus deviceStatus = DeviceInfoHolder.getInstance()
                .getDeviceStatus();
        this.showDeviceStatus(deviceStatus);

        updateScreenSizeText();

        ipcNameView.setText(deviceTitle);

        this.turnDownView.setOnClickListener(turnClickListener);
        this.turnLeftView.setOnClickListener(turnClickListener);
        this.turnRightView.setOnClickListener(turnClickListener);
        this.turnUpView.setOnClickListener(turnClickListener);
        this.changeSizeContainerView.setOnClickListener(clickListener);

        returnButton.setOnClickListener(clickListener);
        picRevertView.setOnClickListener(clickListener);
        videoQualityButton.setOnClickListener(clickListener);
        playerView.setOnClickListener(clickListener);
        volumeButton.setOnClickListener(clickListener);

        // Reads the maximum of the music stream from the AudioManager set up in onCreate.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        midVolume = maxVolume / 2;

        playerView.setPlayerListener(playerEventListener);

        setOrientationContainerLayoutParams();
        if (isPortrait()) {
            instructionContainerFull.setVisibility(View.GONE);
            if(VideoPlayerFragment.TYPE_TFVIDEO == playerType) {
                instructionContainer.setVisibility(View.GONE);
            } else {
                instructionContainer.setVisibility(View.VISIBLE);
            }
            moveView(instructionViews, instructionContainerFull, instructionContainer);
        } else {
            if(VideoPlayerFragment.TYPE_TFVIDEO == playerType) {
                instructionContainerFull.setVisibility(View.GONE);
            } else {
                instructionContainerFull.setVisibility(View.VISIBLE);
            }
            instructionContainer.setVisibility(View.GONE);
            moveView(instructionViews, instructionContainer, instructionContainerFull);
        }

        // The voice dialogue controller handles touches on the voice button and uses the speech
        // animation view, which MSG_CONTROL_VIEW_HIDE checks before hiding the controls.
        voiceDiagButton = fragmentView.findViewById(ResourceIds.id.player_voiceDiagBtn);
        asrAnimView = (AsrAnimView) fragmentView.findViewById(ResourceIds.id.asr_anim_view);
        TextView player_voiceDiagShow = (TextView) fragmentView.findViewById(ResourceIds.id.player_voiceDiagShow);
        voiceDialogHelper = new VoiceDialogueController(voiceDiagButton,
                player_voiceDiagShow, asrAnimView, this.uuid);
        voiceDiagButton.setOnTouchListener(voiceDialogHelper);
    }

    /**
     * Returns when either view is missing; otherwise each call adds another
     * VideoHeightSyncListener to the container's view tree observer.
     */
    public void setOrientationContainerLayoutParams(){
        if (orientationContainerView==null || playerView==null){
            return;
        }
        orientationContainerView.getViewTreeObserver().addOnPreDrawListener(new VideoHeightSyncListener(this));

    }

    public AsrAnimView getAsrAnim(){
        return asrAnimView;
    }

    protected BasePlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Compares only the requested orientation, so an activity asking for any other orientation,
     * such as a sensor-driven one, counts as not portrait.
     */
    private boolean isPortrait() {
        return this.getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Sets the window's full-screen flag on the given activity; exitFullScreen clears the same
     * flag.
     */
    public void showFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private boolean volumeMuted;
    private int maxVolume;
    private int midVolume;
    /**
     * When the TF controller is visible it hides it at once and drops the pending hide; when
     * hidden it shows it and hides it again after 5 s.
     */
    private void toggleTfController() {
        if(tfVideoControllerContainer != null) {
            if(tfVideoControllerContainer.getVisibility() == View.VISIBLE) {
                messageHandler.removeMessages(MSG_HIDE_TFCONTROLLER);
                hideTfController();
            }  else {
                showTfController(true);
                messageHandler.sendEmptyMessageDelayed(MSG_HIDE_TFCONTROLLER, 5000);
            }
        }
    }

    /**
     * Passing true removes any pending MSG_HIDE_TFCONTROLLER, so the controller stays visible
     * until something hides it.
     */
    public void showTfController(boolean isAutoHideController) {
        if(isAutoHideController) {
            if(messageHandler != null) {
                messageHandler.removeMessages(MSG_HIDE_TFCONTROLLER);
            }
        }
        if(tfVideoControllerContainer != null) {
            tfVideoControllerContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideTfController() {
        if(tfVideoControllerContainer != null) {
            tfVideoControllerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Flips between High and Common, sends the request and blocks the quality button. The 30 s
     * timeout and the pause of the player view are set before the result arrives;
     * MSG_VIDEO_SIZE_CHANGED or MSG_QUALITY_TIMEOUT ends the switch. A quality other than these
     * two is sent unchanged.
     */
    private void switchVideoQuality() {
        if (videoQuality == VideoQuality.High) {
            videoQuality = VideoQuality.Common;
            showStatus(View.VISIBLE, "正在切换到标清");
        } else if (videoQuality == VideoQuality.Common) {
            videoQuality = VideoQuality.High;
            showStatus(View.VISIBLE, "正在切换到高清");
        }
        LogUtil.i("fflog", "Handle VideoQuality = " + videoQuality);
        IpcDeviceCommands.videoQuality(uuid, videoQuality, qualityListener);
        videoQualityButton.setClickable(false);
        qualitySwitching = true;
        scheduleHideStatus();
        playerView.pause();
    }

    /**
     * Flips volumeMuted, then passes 1 to the player and button text when it becomes true and 0
     * when it becomes false.
     */
    private void toggleVolume() {
        if(volumeMuted) {
            volumeMuted = false;
            playerView.setVolume(0);
            showVolumeText(0);
        } else {
            volumeMuted = true;
            playerView.setVolume(1);
            showVolumeText(1);
        }
    }

    /**
     * Applies again the value toggleVolume last chose, from volumeMuted, after a reload has
     * replaced the stream.
     */
    private void restoreVolume() {
        if(volumeMuted) {
            playerView.setVolume(1);
            showVolumeText(1);
        } else {
            playerView.setVolume(0);
            showVolumeText(0);
        }
    }

    /**
     * Shows the buffering tip only on High quality and at most once, since bufferTipShown is never
     * cleared.
     */
    protected void showNetworkTip() {
        if (videoQuality == VideoQuality.High && !bufferTipShown) {
            networkTipContainerView.setVisibility(View.VISIBLE);
            bufferTipShown = true;
        }
    }

    /**
     * Volume 0 shows the "none" text; any other value shows the "mid" text.
     */
    private void showVolumeText(int volume) {
        if(volumeButton != null) {
            if(volume == 0) {
                volumeButton.setText(ResourceIds.string.ipc_volume_none);
            } else {
                volumeButton.setText(ResourceIds.string.ipc_volume_mid);
            }
        }

    }

    /**
     * Returns early when the fragment is detached or before initViews has bound the views, which
     * lets handleMessage call it at any time.
     */
    private void updateScreenSizeText() {
        if(getActivity() == null) {
            return;
        } else if(changeSizeContainerView == null) {
            return;
        }
        if(getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            changeSizeView.setText(ResourceIds.string.ipc_fullscreen);
        } else {
            changeSizeView.setText(ResourceIds.string.ipc_exit_fullscreen);
        }
    }

    /**
     * A null status or one without Video_Quality leaves videoQuality and the button text
     * unchanged.
     */
    public void showDeviceStatus(IPCDeviceStatus deviceStatus) {
        LogUtil.i("fflog", "FFFFFF VideoPlayerFragment showDeviceStatus! deviceStatus = " + deviceStatus);
        if (deviceStatus != null && null != deviceStatus.getVideo_Quality()) {
            videoQuality = VideoQuality.parse(deviceStatus.getVideo_Quality().getValue());
            LogUtil.i("fflog", "FFFFFF VideoPlayerFragment showDeviceStatus! quality = " + videoQuality);
            showVideoQuality(videoQuality);
        }
    }

    /**
     * Each call restarts the 5 s hide timer, so repeated taps keep the controls shown; without the
     * container nothing happens.
     */
    private void showControllers() {
        if (orientationContainerView != null) {
            setControllerVisible(true);
            messageHandler.removeMessages(MSG_CONTROL_VIEW_HIDE);
            messageHandler.sendEmptyMessageDelayed(MSG_CONTROL_VIEW_HIDE, 5000);
        }
    }

    private void scheduleHideStatus() {
        // 30s内未完成切换则视为切换失败
        messageHandler.removeMessages(MSG_QUALITY_TIMEOUT);
        // Removing first keeps only one timeout pending, so a new switch starts a fresh 30 s
        // window.
        messageHandler.sendEmptyMessageDelayed(MSG_QUALITY_TIMEOUT, 30000);
    }

    private void cancelHideStatus() {
        messageHandler.removeMessages(MSG_QUALITY_TIMEOUT);
    }

    /**
     * Any quality other than High shows the standard-resolution text.
     */
    private void showVideoQuality(VideoQuality videoQuality) {
        LogUtil.i("fflog", "VideoPlayerFragment showVideoQuality! quality = " + videoQuality);
        if (videoQuality == VideoQuality.High) {
            videoQualityButton.setText(ResourceIds.string.ipc_video_highResolution);
        } else {
            videoQualityButton.setText(ResourceIds.string.ipc_video_commonResolution);
        }
    }

    /**
     * Returns false and moves nothing when any argument is null. Removing from both parents first
     * means the child ends in toParent whichever parent held it.
     */
    private boolean moveView(View child, ViewGroup fromParent, ViewGroup toParent) {
        if(child == null || fromParent == null || toParent == null) {
            return false;
        } else {
            toParent.removeView(child);
            fromParent.removeView(child);
            toParent.addView(child);
            return true;
        }

    }

    /**
     * An empty uri is ignored; otherwise the URL and decode mode are set before start, for direct
     * and push-streaming URLs alike.
     */
    public void playRtsp(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            playerView.setUrl(uri);
            playerView.setDecodeMode(2);
            playerView.start();
        }

    }

    /**
     * Clears playerPrepared before stopping, so later error codes 1, 2 and 4 are handled as on a
     * first play: no network message and no tip.
     */
    private void stopRtsp(boolean release) {
        LogUtil.i("fflog", "StopRTSP 0!");
        playerPrepared = false;
        playerView.stop(release);

        LogUtil.i("fflog", "StopRTSP 1!");
    }

    /**
     * Set true from outside through setPrepared; stopRtsp and fatal errors clear it.
     */
    private boolean playerPrepared = false;

    /**
     * Only the overlay container changes; the player container and player view are made visible in
     * both cases. Nothing happens before initViews has bound the container.
     */
    private void setControllerVisible(boolean visible) {
        if(orientationContainerView != null) {
            if (visible) {
                orientationContainerView.setVisibility(View.VISIBLE);
            } else {
                orientationContainerView.setVisibility(View.GONE);
            }
            playerContainer.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.VISIBLE);
        }

    }

    private void setReceivedBytesVisible(int visible) {
        if(receivedBytesView != null) {
            receivedBytesView.setVisibility(visible);
        }
    }

    /**
     * Player events are sent to this adapter, which is built with this fragment.
     */
    private PlayerEventListener playerEventListener = new PlayerEventAdapter(this);

    private OnVideoEventListener videoEventListener;

    /**
     * These listeners are created as the fragment is constructed, each holding this fragment;
     * mtopStatusListener serves fetchDeviceStatus and qualityListener serves switchVideoQuality.
     */
    ALinkBusiness.IListener alinkStatusListener = new ALinkDeviceStatusCallback(this);

    MTopBusiness.IListener mtopStatusListener = new MTopDeviceStatusCallback(this);

    MTopBusiness.IListener qualityListener = new MTopStatusRefreshCallback(this);

    ALinkBusiness.IListener alinkPropertyListener = new ALinkStatusPushCallback(this);

    MTopBusiness.IListener mtopPropertyListener = new MTopStatusPushCallback(this);

    /**
     * Empty hook for the end of a seek.
     */
    public void onSeekDone() {

    }

    /**
     * Stores the ratio even before the player view exists, so initViews can apply it again when
     * the ratio is above 0.
     */
    public void setPlayerAspectRatio(float ratio) {
        aspectRatio = ratio;
        if(playerView != null) {
            playerView.setAspectRatio(ratio);
        }
    }

    /**
     * Stores the size, then centres the player view with the given width and height, which replace
     * the MATCH_PARENT defaults. Each call adds another PreDrawLayoutListener to the player view.
     */
    public void setPlayerViewLayout(int width, int height) {
        viewWidth = width;
        viewHeight = height;

        if(playerView != null) {
            playerView.setWidth(viewWidth);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // -1 is RelativeLayout.TRUE, which turns the centring rule on.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;

            playerView.setLayoutParams(layoutParams);
            playerView.getViewTreeObserver().addOnPreDrawListener(new PreDrawLayoutListener(this));

        }
    }

    /**
     * Rejects an empty ip and a negative port or timeout before probing. A port above 32767 passed
     * as a short becomes negative and is rejected.
     */
    public boolean localIPConnectable(String ip, short port, int timeout) {
        if(TextUtils.isEmpty(ip) || port < 0 || timeout < 0) {
            return false;
        }
        return RTSPPlayer.localIPConnectable(ip, port, timeout);
    }

    /**
     * 设置播放器的事件回调
     */
    public void setVideoEventListener(OnVideoEventListener videoEventListener) {
        this.videoEventListener = videoEventListener;
    }

    /**
     * 视频播放事件接口
     */
    public interface OnVideoEventListener{
        void OnPropertyChanged(IPCDeviceStatus deviceStatus);
    }

    /**
     * Static accessors let the listener classes, which get this fragment in their constructors,
     * read and change its private state.
     */
    public static String[] getDeviceStatusKeys(VideoPlayerFragment activity) {
        return activity.statusKeys;
    }

    public static CommonHandler getHandler(VideoPlayerFragment activity) {
        return activity.messageHandler;
    }

    public static OnVideoEventListener getDeviceStatusListener(VideoPlayerFragment activity) {
        return activity.videoEventListener;
    }

    /**
     * Lets the player event adapter mark the stream as prepared, which enables the error messages
     * and network tip in handleMessage.
     */
    public static void setPrepared(VideoPlayerFragment activity, boolean value) {
        activity.playerPrepared = value;
    }

    public static boolean isPlayerReady(VideoPlayerFragment activity) {
        return activity.playerPrepared;
    }

    public static View getPanelView(VideoPlayerFragment activity) {
        return activity.networkTipContainerView;
    }

    public static Callback getScreenSizeHelper(VideoPlayerFragment activity) {
        return activity.callback;
    }

    /**
     * Returns playerType, the value set by setPlayerType.
     */
    public static int getPlayState(VideoPlayerFragment activity) {
        return activity.playerType;
    }

    public static View getControllerView(VideoPlayerFragment activity) {
        return activity.orientationContainerView;
    }

    public static TextView getFloatingView(VideoPlayerFragment activity) {
        return activity.receivedBytesView;
    }

    public static View getOverlayView(VideoPlayerFragment activity) {
        return activity.orientationContainerView;
    }

    /**
     * Returns deviceIp, the address used for direct local playback.
     */
    public static String getPlaySource(VideoPlayerFragment activity) {
        return activity.deviceIp;
    }

    public static void setPlayUrl(VideoPlayerFragment activity, String value) {
        activity.playUrl = value;
    }

    public static String getPlayUrl(VideoPlayerFragment activity) {
        return activity.playUrl;
    }

    public static int getRetryCount(VideoPlayerFragment activity) {
        return activity.retryCount;
    }

    /**
     * Writes reloadCount, the counter of fatal errors after the first load.
     */
    public static void setPlayState(VideoPlayerFragment activity, int value) {
        activity.reloadCount = value;
    }

    /**
     * Runs switchVideoQuality, which sends the quality request, pauses the player view and starts
     * the 30 s timeout.
     */
    public static void stopPlayer(VideoPlayerFragment fragment) {
        fragment.switchVideoQuality();
    }

    /**
     * Runs updateScreenSizeText only; the orientation itself is not changed here.
     */
    public static void toggleScreenSize(VideoPlayerFragment fragment) {
        fragment.updateScreenSizeText();
    }

    /**
     * Runs toggleTfController, which shows the TF controller for 5 s or hides it.
     */
    public static void showControllerPanel(VideoPlayerFragment fragment) {
        fragment.toggleTfController();
    }

    public static void showControllerView(VideoPlayerFragment fragment) {
        fragment.showControllers();
    }

    /**
     * Runs toggleVolume, flipping volumeMuted and the volume passed to the player.
     */
    public static void switchLandscape(VideoPlayerFragment fragment) {
        fragment.toggleVolume();
    }

    public static void handleTurnClick(VideoPlayerFragment fragment) {
        fragment.showControllers();
    }

    /**
     * Adds one to retryCount without checking maxRetryCount.
     */
    public static void incrementRetryCount(VideoPlayerFragment fragment) {
        fragment.retryCount++;
    }

    /**
     * Returns isPortrait, the requested-orientation check.
     */
    public static boolean isTfControllerShown(VideoPlayerFragment fragment) {
        return fragment.isPortrait();
    }

    public static void setControllerVisible(VideoPlayerFragment fragment, boolean visible) {
        fragment.setControllerVisible(visible);
    }

    /**
     * Passes pushed status JSON to handleDeviceStatusJson, which filters it by statusKeys.
     */
    public static void onDeviceStatusChange(VideoPlayerFragment fragment, String json) {
        fragment.handleDeviceStatusJson(json);
    }

    public static int getMaxRetryCount() {
        return maxRetryCount;
    }
}
