/*
 * Shows the live video of one camera, identified by the "uuid" extra of the launching Intent, and
 * finishes at once when there is no Intent or no uuid. onCreate gathers the title, PTZ flag,
 * resolution, aspect ratio and optional Wi-Fi details, with the "extData" JSON overriding the
 * plain extras. It then adds a VideoPlayerFragment into the player container and wires the control
 * views. While resumed, the activity listens for downstream device commands and requests the
 * device status. Status JSON passes through handleDeviceStatus into a shared holder, the
 * camera-close switch and the fragment. The requested orientation drives layout: adjustPlayerView
 * sizes the player for portrait or landscape, and toggleFullscreen and onBackPressed switch
 * between the two.
 */
package com.aliyun.alink.page.livePlayer.player;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.taobao.windvane.webview.ParamsParcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.R;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.mplayer.util.PlayerUtil;
import com.aliyun.alink.page.ipc.bean.IPCDeviceInfo;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;
import com.aliyun.alink.page.web.internal.AlinkWebActivity;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;

import unnamed.DeviceInfoHolder;
import unnamed.IpcCloseCheckListener;
import unnamed.PlayerCallback2;
import unnamed.DeviceCommandReceiver;
import unnamed.DeviceStatusCallback2;
import unnamed.DeviceActivationCallback;
import unnamed.ControlClickListener;
import unnamed.UiHandler;
import unnamed.LogUtil;
import unnamed.IpcCameraRequests;
import unnamed.ViewId;
import unnamed.WsfNetClient;

public class ALiveVideoActivity extends AActivity {

    /**
     * Message code for the UiHandler. It is sent 200 ms after each layout pass, and any pending
     * copy is cancelled when fullscreen is toggled.
     */
    private static final int MSG_HIDE_BACK_TO_LIVE_VIEW = 0;

    /**
     * Wall-clock time in milliseconds, taken on every onResume just before the status request.
     */
    public long startTime;
    /**
     * Read from a per-device preference that defaults to true. It is cleared and persisted by
     * markInitialEnterDone.
     */
    private boolean firstEnter;
    private String deviceUuid;
    private String title;
    private String resolution;
    /**
     * Expected to be "4:3" or "16:9". adjustPlayerView treats any other value, or none, as 4:3.
     */
    private String aspectRatio;
    /**
     * Set only from the "wifiInfo" object inside extData, so it stays null without it and is
     * passed to IPCDeviceInfo as null.
     */
    private String wifiIp;
    private String wifiName;
    /**
     * Container the player fragment is added into, and the view adjustPlayerView resizes.
     */
    @ViewId(R.id.player_view)
    private View playerView;
    @ViewId(R.id.toolbar_view)
    private View toolbarView;
    @ViewId(R.id.portrait_panel)
    private View portraitPanel;               // 仅竖屏时显示的面板
    @ViewId(R.id.ipc_map_view)
    private View overlayView;       // 按返回键时优先隐藏的浮层
    @ViewId(R.id.quality_option)
    private View qualityOption;               // 清晰度切换的View
    @ViewId(R.id.picture_revert_option)
    private View pictureRevertOption;                 // Ipc画面反转的View
    @ViewId(R.id.more_option)
    private View moreOption;                  // 更多菜单选项
    @ViewId(R.id.settings_option)
    private View settingsOption;              // 设置菜单选项
    @ViewId(R.id.device_option)
    private View deviceOption;                // 设备菜单选项
    @ViewId(R.id.help_option)
    private View helpOption;                  // 求助菜单选项
    @ViewId(R.id.feedback_option)
    private View feedbackOption;              // 反馈菜单选项
    @ViewId(R.id.refresh_option)
    private View refreshOption;               // 重新加载菜单选项
    @ViewId(R.id.ipc_close_switch)
    private Switch ipcCloseSwitch;            // 关闭摄像头开关
    @ViewId(R.id.bottom_bar)
    private View bottomBar;                   // 底部的工具栏

    private VideoPlayerFragment playerFragment;    // 播放器Fragment
    /**
     * A non-empty status map is applied only if it holds at least one of these keys.
     */
    private String[] statusKeys = new String[]{"IPC_Close", "Pic_Revert", "Video_Quality"};

    /**
     * Detached for a moment in showDeviceStatus, so that setting the switch from code does not run
     * it.
     */
    private CompoundButton.OnCheckedChangeListener ipcCloseListener = new IpcCloseCheckListener(this);
    /**
     * One object serves two roles: it is the fragment's video event listener, and it is the status
     * request listener in onResume.
     */
    public DeviceStatusCallback2 statusCallback = new DeviceStatusCallback2(this);
    ALinkBusiness.IListener activationCallback = new DeviceActivationCallback(this);
    /**
     * A new instance is made on each onResume; onPause unregisters that same instance.
     */
    IWSFNetDownstreamCommandListener commandListener;
    private View.OnClickListener clickListener = new ControlClickListener(this);
    private Handler handler = new UiHandler(this);

    // 供外部回调类访问私有成员
    public static String getDeviceUuid(ALiveVideoActivity activity) {
        return activity.deviceUuid;
    }

    public static View getOverlayView(ALiveVideoActivity activity) {
        return activity.overlayView;
    }

    public static void callMarkInitialEnterDone(ALiveVideoActivity activity) {
        activity.markInitialEnterDone();
    }

    public static void callOpenActivationPage(ALiveVideoActivity activity) {
        activity.openActivationPage();
    }

    public static void callOpenDevicePage(ALiveVideoActivity activity) {
        activity.openDevicePage();
    }

    public static View getToolbarView(ALiveVideoActivity activity) {
        return activity.toolbarView;
    }

    public static VideoPlayerFragment getPlayerFragment(ALiveVideoActivity activity) {
        return activity.playerFragment;
    }

    public static View getBottomBar(ALiveVideoActivity activity) {
        return activity.bottomBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // super.onCreate must still run before finish, because Android requires every Activity to
        // call it.
        if (intent == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        deviceUuid = intent.getStringExtra("uuid");
        title = intent.getStringExtra("title");
        // The title falls back from "title" to "nickname", and then to a fixed default.
        if (TextUtils.isEmpty(title)) {
            title = intent.getStringExtra("nickname");
        }

        if (TextUtils.isEmpty(title)) {
            title = "云摄像头";
        }

        // True only when the extra is exactly the string "true"; a missing extra or a different
        // case gives false.
        boolean ptz = "true".equals(intent.getStringExtra("ptz"));

        resolution = intent.getStringExtra("resolution");
        aspectRatio = intent.getStringExtra("ratio");

        // 判断是否有额外的信息，如果有额外信息就取额外信息
        if (intent.hasExtra("extData")) {
            String extractPayloadContent = intent.getStringExtra("extData");
            Log.i("debugxxxxxx", "extData " + extractPayloadContent);
            // Once extData is present, its values replace ptz, resolution and ratio outright. A
            // key missing from the JSON turns that field into null.
            JSONObject json = JSON.parseObject(extractPayloadContent);
            if (extractPayloadContent != null) {
                ptz = "true".equals(json.getString("ptz"));
                resolution = json.getString("resolution");
                aspectRatio = json.getString("ratio");

                // wifiInfo is a JSON string nested inside extData. If it cannot be parsed, the
                // error is dropped and both Wi-Fi fields stay null.
                String wifiInfoStr = json.getString("wifiInfo");
                if (!StringUtils.isEmpty(wifiInfoStr)) {
                    try {
                        JSONObject wifiInfo = JSON.parseObject(wifiInfoStr);
                        wifiIp = wifiInfo.getString("ip");
                        wifiName = wifiInfo.getString("wifiName");
                    } catch (Exception e) {

                    }
                }

            }
        }

        LogUtil.i("fflog", "Get Extra Data ptz = " + ptz + " resolution = " + resolution + " ratio = " + aspectRatio);
        // No stream can be opened without a device uuid, so the activity closes.
        if (intent == null || TextUtils.isEmpty(deviceUuid)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        // The layout is set before super.onCreate, so the content view already exists when the
        // base class's onCreate runs.
        setContentView(R.layout.activity_video);
        super.onCreate(savedInstanceState);

        // 检查是否第一次进入播放器
        firstEnter = getPreferences(Context.MODE_PRIVATE).getBoolean(deviceUuid + "IS_INITIAL_ENTER", true);
        if (firstEnter) {
            // The activation state is queried only on a device's first entry; the callback decides
            // what happens next.
            IpcCameraRequests.getDeviceActived(deviceUuid, activationCallback);
        }

        // The fragment gets its listeners before it is added. commitAllowingStateLoss lets the add
        // go through even after the state has been saved.
        playerFragment = VideoPlayerFragment.newInstance(new IPCDeviceInfo(deviceUuid, title, ptz, wifiName, wifiIp));
        playerFragment.setVideoEventListener(statusCallback);
        playerFragment.setCallback(new PlayerCallback2(this));
        getFragmentManager().beginTransaction().add(R.id.player_view, playerFragment).commitAllowingStateLoss();

        // This must follow the fragment's creation, because adjustPlayerView calls playerFragment
        // directly.
        setupViews();

        LogUtil.i("fflog", "==DeviceInformation: Build Mode = " + android.os.Build.MODEL + " MANUFACTURER = " + Build.MANUFACTURER + " SDK_INT = " + Build.VERSION.SDK_INT);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 下行命令
        commandListener = new DeviceCommandReceiver(this);
        // Registered on every resume and paired with the unregister in onPause, so commands arrive
        // only while the activity is in the foreground.
        WsfNetClient.getInstance().registerDownstreamCommandListener(commandListener, true);
        LogUtil.i("fflog", "startPushStreaming");
        startTime = System.currentTimeMillis();
        // 请求设备状态
        IpcCameraRequests.getDeviceStatus(deviceUuid, (ALinkBusiness.IListener) statusCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WsfNetClient.getInstance().unregisterDownstreamCommandListener(commandListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * All option views share one click listener. The bottom bar starts hidden, and the layout is
     * sized first from the current requested orientation.
     */
    protected void setupViews() {

        adjustPlayerView();

        qualityOption.setOnClickListener(clickListener);

        pictureRevertOption.setOnClickListener(clickListener);

        moreOption.setOnClickListener(clickListener);

        settingsOption.setOnClickListener(clickListener);

        deviceOption.setOnClickListener(clickListener);

        helpOption.setOnClickListener(clickListener);

        feedbackOption.setOnClickListener(clickListener);

        refreshOption.setOnClickListener(clickListener);

        ipcCloseSwitch.setOnCheckedChangeListener(ipcCloseListener);

        bottomBar.setVisibility(View.GONE);
    }

    /**
     * The JSON is parsed twice: first as a map to decide whether to act, then as IPCDeviceStatus
     * to apply it. Any exception while parsing or applying is logged and dropped, leaving the UI
     * unchanged.
     */
    public void handleDeviceStatus(String deviceStatusString) {


        LogUtil.i("fflog", "ALiveVideoActivity handleDeviceStatus! deviceStatusString = " + deviceStatusString);

        try {

            // 非空且不含任何指定属性时不处理
            HashMap<String, String> deviceStatus = JSON.parseObject(deviceStatusString, HashMap.class);

            // Examples: {"Pic_Revert":...} goes on, {"Other":1} returns early, and {} skips the
            // key check and is applied.
            if (deviceStatus.size() >= 1) {

                boolean hasAttributesUpdate = false;
                for (String key : statusKeys) {
                    if (deviceStatus.get(key) != null) {
                        hasAttributesUpdate = true;
                        break;
                    }
                }

                if (hasAttributesUpdate == false)
                    return;
            }

            IPCDeviceStatus status = JSON.parseObject(deviceStatusString, IPCDeviceStatus.class);

            // The shared holder is updated first, then the activity's switch, then the fragment's
            // view of the same status object.
            DeviceInfoHolder.getInstance().updateDeviceStatus(status);

            showDeviceStatus(status);

            playerFragment.showDeviceStatus(status);
        } catch (Exception e) {
            LogUtil.i("LiveVideoActivity", "HandleDeviceStatus parse json object exception!");
        }
    }


    /**
     * 切换全屏状态
     */
    public void toggleFullscreen() {

        // The toolbar is hidden and its delayed hide message cancelled, so a pending message does
        // not act after the toggle.
        if (toolbarView != null) {
            handler.removeMessages(MSG_HIDE_BACK_TO_LIVE_VIEW);
            toolbarView.setVisibility(View.GONE);
        }

        // The branch follows the requested orientation, not the actual one. After the switch,
        // adjustPlayerView resizes the player when onConfigurationChanged runs.
        if (isPortrait()) {
            enterFullscreen();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            exitFullscreen();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Persists false under the same per-device key read in onCreate, so later entries skip the
     * activation query. apply writes asynchronously.
     */
    private void markInitialEnterDone() {
        firstEnter = false;
        SharedPreferences sp = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(deviceUuid + "IS_INITIAL_ENTER", firstEnter);
        editor.apply();
    }

    /**
     * Opens the activation web page for this uuid in AlinkWebActivity, with the JS bridge, loading
     * indicator and navigation bar turned on.
     */
    private void openActivationPage() {
        String urlString = "https://h5.vendor.example/activation/video-activate.html?uuid=" + deviceUuid;

        Intent intent = new Intent();
        intent.setClass(this, AlinkWebActivity.class);
        intent.putExtra("URL", urlString);

        ParamsParcelable params = new ParamsParcelable();
        params.setJsbridgeEnabled(true);
        params.setShowLoading(true);
        params.setNavBarEnabled(true);

        intent.putExtra("PARAMS", params);
        startActivity(intent);
    }

    /**
     * Same setup as openActivationPage, but it loads the device page for this uuid.
     */
    private void openDevicePage() {
        String urlString = "https://api.vendor.example/router/mydevice?uuid=" + deviceUuid;

        Intent intent = new Intent();
        intent.setClass(this, AlinkWebActivity.class);
        intent.putExtra("URL", urlString);

        ParamsParcelable params = new ParamsParcelable();
        params.setJsbridgeEnabled(true);
        params.setShowLoading(true);
        params.setNavBarEnabled(true);

        intent.putExtra("PARAMS", params);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 当横屏状态时，按下手机的返回键应该退出全屏展示
     */
    @Override
    public void onBackPressed() {
        // Order of precedence: a visible overlay is hidden first; in portrait the activity closes;
        // otherwise back leaves fullscreen.
        if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
            overlayView.setVisibility(View.GONE);
        } else if (isPortrait()) {
            super.onBackPressed();
        } else {
            toggleFullscreen();
        }
    }

    private void enterFullscreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void exitFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private boolean isPortrait() {
        // Any requested orientation other than PORTRAIT, including unspecified, counts as
        // landscape here.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    private void adjustPlayerView() {

        // Without both views, nothing is resized and no hide message is scheduled.
        if (playerView != null && portraitPanel != null) {

            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
            if (layoutParams != null) {
                LogUtil.i("fflog", "AAAAAA AdjustView width = " + PlayerUtil.getScreenWidthInPixel(this) + " height = " + PlayerUtil.getScreenHeightInPixel(this));
                if (isPortrait()) {

                    // Example for a 1080 px wide screen: 4:3 gives 810 and 16:9 gives 1080*9/16 =
                    // 607 after integer division.
                    int width = PlayerUtil.getScreenWidthInPixel(this);
                    int height = width * 3 / 4;     // 默认4:3

                    // 如果有长宽比参数以这个参数为准
                    if (!TextUtils.isEmpty(aspectRatio)) {
                        if (aspectRatio.equals("4:3")) {
                            height = width * 3 / 4;
                        } else if (aspectRatio.equals("16:9")) {
                            height = width * 9 / 16;
                        }
                    }
                    layoutParams.width = width;
                    // The container also takes the control bar's height, while the fragment is
                    // given only the video height.
                    layoutParams.height = height + getResources().getDimensionPixelSize(R.dimen.control_layout_height);
                    playerView.setLayoutParams(layoutParams);

                    // For 1080x810 this gives about 1.333. The ratio is computed from the video
                    // height only, excluding the control bar.
                    float widthHeightRatio = (float) (width * 1.0 / height);
                    playerFragment.setPlayerAspectRatio(widthHeightRatio);
                    playerFragment.setPlayerViewLayout(width, height);

                    LogUtil.i("fflog", "AAAAAA Portrait: width = " + width + " height = " + height + " widthHeightRatio = " + widthHeightRatio);

                    portraitPanel.setVisibility(View.VISIBLE);
                    exitFullscreen();
                } else {
                    enterFullscreen();

                    // In landscape the player fills the whole screen, and the portrait panel is
                    // hidden.
                    int width = PlayerUtil.getScreenWidthInPixel(this);
                    int height = PlayerUtil.getScreenHeightInPixel(this);
                    layoutParams.width = width;
                    layoutParams.height = height;
                    playerView.setLayoutParams(layoutParams);

                    float widthHeightRatio = (float) (width * 1.0 / height);
                    playerFragment.setPlayerViewLayout(width, height);
                    playerFragment.setPlayerAspectRatio(widthHeightRatio);

                    LogUtil.i("fflog", "Landscape: width = " + width + " height = " + height + "widthHeightRatio = " + widthHeightRatio);
                    portraitPanel.setVisibility(View.GONE);
                }

                // Drops any pending hide message and schedules a new one 200 ms after this layout.
                handler.removeMessages(MSG_HIDE_BACK_TO_LIVE_VIEW);
                handler.sendEmptyMessageDelayed(MSG_HIDE_BACK_TO_LIVE_VIEW, 200);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustPlayerView();
    }

    public void showDeviceStatus(IPCDeviceStatus deviceStatus) {
        // "1" unchecks the switch and "2" checks it; any other value leaves it as it is. The
        // listener is detached meanwhile, so this sync does not send a change back.
        if (deviceStatus != null && deviceStatus.getIPC_Close() != null) {
            ipcCloseSwitch.setOnCheckedChangeListener(null);
            if ("1".equals(deviceStatus.getIPC_Close().getValue())) {
                ipcCloseSwitch.setChecked(false);
            } else if ("2".equals(deviceStatus.getIPC_Close().getValue())) {
                ipcCloseSwitch.setChecked(true);
            }
            ipcCloseSwitch.setOnCheckedChangeListener(ipcCloseListener);
        }
    }
}
