/*
 * Drives a security-scene screen: it loads the scene's modes, the main device's status and model,
 * and the scene's devices over network requests, then builds mode buttons, a two-column device
 * grid and a camera player from the results. Callers must run setData, then setViews (which starts
 * the first player from that data), then initData, which uses the player fragment that setViews
 * created. The mode, device and product loads post message codes to a main-looper handler, and
 * handleMessage turns each code into a UI rebuild. The SecHome singleton holds the parsed modes,
 * devices and products between a request and its rebuild.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.adddevice.AddDevicesBusiness;
import com.aliyun.alink.page.adddevice.subdevice.AddSecSubDeviceImp;
import com.aliyun.alink.page.common.listener.OnTitleBarListener;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.ipc.bean.IPCDeviceInfo;
import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.security.activity.SecDeviceListActivity;
import com.aliyun.alink.page.security.activity.SecSettingModeActivity;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecPlayerParams;
import com.aliyun.alink.page.security.models.SecScene;
import com.aliyun.alink.page.security.models.SecSceneDevice;
import com.aliyun.alink.page.security.models.SecSceneMode;
import com.aliyun.alink.page.security.view.DeviceItem;
import com.aliyun.alink.page.security.view.DevicePopWindow;
import com.aliyun.alink.page.security.view.ModeDetailItem;
import com.aliyun.alink.page.security.view.ModeItem;
import com.aliyun.alink.page.security.view.SettingItem;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.device.getdetail.MtopAlinkAppCoreDeviceGetdetailRequest;

/**
 * Receives the message codes that its own request listeners post to messageHandler, so the results
 * of the mode, device and product loads are applied in handleMessage.
 */
public class SecScenePresenter implements CommonHandler.MessageHandler {

    private View rootView;
    private Activity activity;
    /**
     * 用户当前选中的安防模式
     */
    private int currentMode = -1;
    private ModeDetailItem modeDetailItem;
    private LinearLayout modeContainer;
    private Map<Integer, ModeItem> modeItems;
    private LinearLayout deviceContainer;
    private AppTitleBar titleBar;
    private String title;
    private TextView countdownText;
    private TextView statusText;

    /**
     * Scene totals copied from the cached scene in queryDeviceStatus; the main device is added on
     * top of them, so a scene with 3 devices shows a total of 4.
     */
    private int deviceCount;
    private int onlineCount;

    /**
     * Screen width in pixels, read once in setViews; updateModeItem splits it among the mode
     * buttons and updateDeviceItem halves it for the two grid columns.
     */
    private int screenWidth;
    private String sceneId;
    private String uuid;
    private SettingItem settingItem;

    /**
     * Outer player box; in portrait updateLayout gives it and the placeholder below it the same
     * width and height.
     */
    private RelativeLayout playerLayout;
    private RelativeLayout playerTempLayout;
    private RelativeLayout playerViewLayout;
    private TextView playerText;
    private View playerNameView;
    private DevicePopWindow popWindow;
    /**
     * Uuid of a device whose detail page was asked for; it stays set until openDeviceDetail runs,
     * so a request made before the device list is loaded is replayed by queryDevices once the list
     * arrives.
     */
    String pendingDeviceUuid = null;
    /**
     * Set in updateDeviceItem when a camera is among the scene devices; if it stays false while
     * the player is shown, an extra camera tile for the main device is added.
     */
    boolean hasCamera = false;

    /**
     * Aspect string from the current camera's extra data; updateLayout only tells "4:3" from
     * "16:9", and any other value, null included, gets the 4:3 size.
     */
    private String ratio;
    private IPCDeviceInfo deviceInfo;
    private VideoPlayerFragment playerFragment;
    private SecPlayerParams mainPlayerParams;//本场景下默认播放的播放器
    private SecPlayerParams currentPlayerParams;//当前播放的播放器参数
    /**
     * Cameras the user can switch between: initData resets it to the main camera, updateDeviceItem
     * appends each scene camera, and popWindow receives it; the name view opens the chooser only
     * with more than one entry.
     */
    private List<SecPlayerParams> playerParamsList;

    private View uiListView;
    /**
     * Shown when the add-device tile is tapped and closed by the product and detail responses.
     */
    private LoadingDialog loadingDialog;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread posts the
     * message.
     */
    private CommonHandler messageHandler = new CommonHandler(Looper.getMainLooper(), this);

    /**
     * Stores the host's views and then starts the player through initViews, so setData must
     * already have run; otherwise startPlayer gets null parameters, returns without creating
     * playerFragment, and initData then has no fragment to use.
     */
    public void setViews(Activity mActivity, View root, ModeDetailItem item, LinearLayout mode, LinearLayout device,
                         AppTitleBar bar, TextView countdown, TextView status, SettingItem settingItem) {
        rootView = root;
        this.modeDetailItem = item;
        this.modeContainer = mode;
        this.deviceContainer = device;
        this.titleBar = bar;
        this.countdownText = countdown;
        this.activity = mActivity;
        this.settingItem = settingItem;
        this.screenWidth = ActivityUtils.getScreenWidthInPixel(activity);
        this.statusText = status;
        initViews();
    }

    /**
     * Builds the main camera's player parameters from the scene's own uuid and title; the nickname
     * falls back to the title when SecPlayerParams leaves it empty.
     */
    public void setData(String sceneId, String uuid, String title) {
        this.sceneId = sceneId;
        this.uuid = uuid;
        this.title = title;

        mainPlayerParams = new SecPlayerParams();
        mainPlayerParams.uuid = uuid;
        mainPlayerParams.displayName = title;

        if (TextUtils.isEmpty(mainPlayerParams.nickname)) {
            mainPlayerParams.nickname = this.title;
        }
    }

    /**
     * The uuid is read again from the launching intent's "uuid" extra and replaces the one from
     * setData, while mainPlayerParams keeps the earlier value. The three requests are sent
     * independently, and the player list is reset so repeated calls do not pile up old cameras.
     */
    public void initData() {
        uuid = activity.getIntent().getStringExtra("uuid");
        this.playerFragment.setmUUID(uuid);
        querySceneModes(sceneId);
        queryDeviceStatus();
        queryDeviceDetail();
        if (playerParamsList != null) {
            playerParamsList.clear();
        } else {
            playerParamsList = new ArrayList<>();
        }
        playerParamsList.add(mainPlayerParams);
    }

    /**
     * Set up only when a title bar was passed to setViews; the back arrow goes through back(), so
     * in landscape it leaves full screen instead of closing the screen.
     */
    private void initTitleBar() {
        if (this.titleBar != null) {
            this.titleBar.setTitle(title);
            this.titleBar.setBackListener(new OnTitleBarListener() {
                @Override
                public boolean onBackStack() {
                    back();
                    return true;
                }
            });
        }
    }

    /**
     * In portrait the activity is closed unless it is already finishing; otherwise the call only
     * returns to portrait through toggleFullScreen. Orientation is judged by isPortrait, that is,
     * by the requested orientation.
     */
    private void back() {
        if (isPortrait()) {
            if (!ActivityUtils.isActivityFinished(activity)) {
                activity.finish();
            }
        } else {
            //竖屏切换
            toggleFullScreen();
        }
    }

    /**
     * Records the uuid first, then searches the cached scene devices; if the list lacks the uuid
     * nothing opens, and queryDevices tries again after the next successful device load.
     */
    public void goToDeviceDetail(String uuid) {
        this.pendingDeviceUuid = uuid;
        List<SecSceneDevice> sceneDeviceList = SecHome.getInstance().getSceneDeviceList();
        Iterator<SecSceneDevice> iterator = sceneDeviceList.iterator();
        while (iterator.hasNext()) {
            SecSceneDevice device = iterator.next();
            if (device.uuid.equals(uuid)) {
                openDeviceDetail(device);
                break;
            }
        }
    }

    /**
     * Builds a router address carrying the device's model, uuid and name, this scene's main uuid
     * and the environment from AConfigure, then clears the pending uuid so the next device load
     * does not open the page again.
     */
    private void openDeviceDetail(SecSceneDevice device) {
        URL url = new URL("https://api.alink.aliyun.com/common/router");
        url.addParameter("model", device.getModel());
        url.addParameter("uuid", device.getUuid());
        url.addParameter("mainUuid", uuid);
        url.addParameter("name", device.getName());
        url.addParameter("displayName", device.getName());
        url.addParameter("env", AConfigure.getH5Env());
        ARouter.navigate(activity, url.toString());
        pendingDeviceUuid = null;
    }

    /**
     * Looks up the player and list views in the activity, wires the camera chooser, the name view
     * and the settings item, and finally starts the main camera's player.
     */
    private void initViews() {
        playerLayout = (RelativeLayout) activity.findViewById(ResourceIds.ViewIds.sec_home_player);
        playerTempLayout = (RelativeLayout) activity.findViewById(ResourceIds.ViewIds.sec_home_player_temp);
        playerViewLayout = (RelativeLayout) activity.findViewById(ResourceIds.ViewIds.sec_home_player_view);
        playerText = (TextView) activity.findViewById(ResourceIds.ViewIds.sec_home_player_text);
        playerNameView = activity.findViewById(ResourceIds.ViewIds.sec_home_player_name);
        uiListView = activity.findViewById(ResourceIds.ViewIds.sec_home_ui_list);
        loadingDialog = new LoadingDialog(activity);
        popWindow = new DevicePopWindow(activity);
        popWindow.setOnPopEventListener(new DevicePopWindow.OnPopEventListener() {
            @Override
            public void onItemClick(SecPlayerParams params) {
                // A null choice only closes the window.
                if (params == null) {
                    popWindow.dismiss();
                    return;
                }
                // Picking the camera that is already playing keeps the player and shows a notice;
                // any other pick builds a new player for that camera.
                if (currentPlayerParams != null && currentPlayerParams.uuid.equals(params.uuid)) {
                    popWindow.dismiss();
                    Toast.makeText(activity, activity.getString(ResourceIds.StringIds.sec_home_pop_current_camera),
                            Toast.LENGTH_SHORT).show();
                } else {
                    startPlayer(params);
                    popWindow.dismiss();
                }
            }
        });

        playerNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With only the main camera in the list there is nothing to switch to, so the
                // chooser stays closed.
                if (playerParamsList != null && playerParamsList.size() > 1) {
                    popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        if (settingItem != null) {
            settingItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mode is passed as text, which is "-1" until a mode has been set.
                    SecSettingModeActivity.launch(activity, uuid, "" + currentMode);
                }
            });
        }
        initTitleBar();
        // Starts the main camera at once; this creates the fragment that initData later hands the
        // uuid to.
        startPlayer(mainPlayerParams);
    }

    // Shows the player only when the main device is a camera, then loads the scene devices
    private void queryDeviceDetail() {
        MTopBusiness business = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetdetailRequest request = new MtopAlinkAppCoreDeviceGetdetailRequest();
        request.setUuid(uuid);
        MTopBusiness.IListener iListener = new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest req, MTopResponse result) {
                // The payload's nested data field is parsed as JSON; without a "model" key the
                // player layouts keep the visibility startPlayer gave them, which is visible.
                JSONObject jsonObject = JSONObject.parseObject(result.data.data.toString());
                if (jsonObject.containsKey("model")) {
                    String model = jsonObject.getString("model");
                    if (model.contains("SECURITY_IPCAMERA")) {
                        playerLayout.setVisibility(View.VISIBLE);
                        playerTempLayout.setVisibility(View.VISIBLE);
                    } else {
                        playerLayout.setVisibility(View.GONE);
                        playerTempLayout.setVisibility(View.GONE);
                        playerNameView.setVisibility(View.GONE);
                    }
                }
                // The device load starts only after the model has settled the player's visibility,
                // which updateDeviceItem reads for the camera counts and the extra camera tile; a
                // failed detail request therefore never loads the devices.
                queryDevices(sceneId);
            }

            @Override
            public void onFailed(IMTopRequest req, MTopResponse result) {
                // Only the loading dialog is closed; the device grid is not built on this path.
                dismissLoading();
            }

            @Override
            public boolean needUISafety() {
                return true;
            }

        };
        business.setListener(iListener);
        business.request(request, null);
    }

    /**
     * Asks for the main device's state and combines it with the scene's cached totals to set the
     * status text and counts.
     */
    private void queryDeviceStatus() {
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                if (response != null && response.getResult() != null) {
                    ALog.d("SecSceneDetailPresenter", "getDeviceStatus success:" + JSON.toJSONString(response.getResult()));
                    if (SecHome.getInstance().getSceneMap() != null) {
                        // The cached scene map is keyed by the numeric scene id, so sceneId must
                        // parse as an integer here.
                        SecScene secScene = SecHome.getInstance().getSceneMap().get(Integer.parseInt(sceneId));
                        if (secScene != null) {
                            deviceCount = secScene.devCount;
                            onlineCount = secScene.onlineCount;
                        }
                    }
                    JSONObject object = JSON.parseObject(response.getResult().data.toString());
                    if (object.containsKey("onlineState")) {
                        JSONObject state = object.getJSONObject("onlineState");
                        if (state.containsKey("value")) {
                            String value = state.getString("value");
                            // With a cached scene of 3 devices and 2 online, "on" shows 3 of 4,
                            // because the main device counts as online, and "off" shows 2 of 4;
                            // any other value changes neither the text nor the numbers.
                            if ("on".equals(value)) {
                                statusText.setText(ResourceIds.StringIds.sec_scene_watching);
                                if (modeDetailItem != null) {
                                    modeDetailItem.setModeNum("" + (onlineCount + 1), "" + (deviceCount + 1));
                                }
                            } else if ("off".equals(value)) {
                                statusText.setText(ResourceIds.StringIds.sec_scene_device_offline);
                                if (modeDetailItem != null) {
                                    modeDetailItem.setModeNum("" + (onlineCount), "" + (deviceCount + 1));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                ALog.d("SecSceneDetailPresenter", "getDeviceStatus fail:" + JSON.toJSONString(response.getResult()));
            }

            @Override
            public boolean needUISafety() {
                // the answer sets the status text and counts: on the UI thread
                return true;
            }
        });

        // The only parameter is the main device's uuid.
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", this.uuid);
        request.setParams(params);
        business.request(request);
    }

    /**
     * Makes the given camera current, reads its extra data for pan-tilt support, aspect and
     * network details, and swaps a new VideoPlayerFragment into the player container. Null
     * parameters are ignored and leave playerFragment as it was.
     */
    private void startPlayer(SecPlayerParams player) {
        if (player == null) {
            return;
        }
        currentPlayerParams = player;
        String ip = null;
        String ssid = null;
        boolean ptz = false;
        if (player.nvExtData != null) {
            String extData = player.nvExtData;
            if (extData != null) {
                JSONObject extDataObject = null;
                try {
                    extDataObject = JSON.parseObject(extData);
                } catch (Exception e) { }
                // Extra data that cannot be parsed becomes an empty object, which leaves ptz false
                // and sets ratio to null.
                if (extDataObject == null) {
                    extDataObject = new JSONObject();
                }
                // Only the exact string "true" turns on pan-tilt control.
                ptz = "true".equals(extDataObject.getString("ptz"));
                ratio = extDataObject.getString("ratio");
                // wifiInfo holds a nested JSON string; if it cannot be parsed, ip and ssid stay
                // null.
                String wifiInfo = extDataObject.getString("wifiInfo");
                if (!StringUtils.isEmpty(wifiInfo)) {
                    try {
                        JSONObject wifiInfoObject = JSON.parseObject(wifiInfo);
                        ip = wifiInfoObject.getString("ip");
                        ssid = wifiInfoObject.getString("wifiName");
                    } catch (Exception e) { }
                }
            }
        }
        playerTempLayout.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.VISIBLE);
        // The fragment receives the uuid, name, pan-tilt flag and network details; the trailing
        // null, null, true and the 100 passed below are the same for every camera.
        deviceInfo = new IPCDeviceInfo(player.uuid, player.name, ptz, ssid, ip, null, null, true);
        playerFragment = VideoPlayerFragment.newInstance(deviceInfo, 100);
        playerFragment.setCallback(new VideoPlayerFragment.Callback() {
            @Override
            public void onScreenSizeButtonClick() {
                toggleFullScreen();
            }
        });
        // The label is a fixed string, not the chosen camera's name.
        playerText.setText("我的摄像头");

        // State loss is allowed so the replace still goes through if the activity has already saved
        // its state.
        activity.getFragmentManager().beginTransaction()
                .replace(playerViewLayout.getId(), playerFragment)
                .commitAllowingStateLoss();
        // Sizes the new fragment for the current orientation right away.
        updateLayout();
    }

    /**
     * Requests the opposite orientation and switches the player's full-screen state to match; the
     * sizes are recomputed by updateLayout when the host calls onConfigChanged.
     */
    private void toggleFullScreen() {
        if (isPortrait()) {
            playerFragment.showFullScreen(activity);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            playerFragment.exitFullScreen(activity);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Sizes the player for the requested orientation; it does nothing before startPlayer has
     * created a fragment or while the player layout has no layout parameters.
     */
    private void updateLayout() {
        if (playerFragment != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.playerLayout.getLayoutParams();
            if (lp != null) {
                if (isPortrait()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.playerTempLayout.getLayoutParams();
                    int width = PlayerUtil.getScreenWidthInPixel(this.activity);
                    // For a 1080-pixel width, the 4:3 default gives 810 and 16:9 gives 607,
                    // because integer division drops the .5.
                    int height = width * 3 / 4;
                    if (!TextUtils.isEmpty(ratio)) {
                        if (ratio.equals("4:3")) {
                            height = width * 3 / 4;
                        } else if (ratio.equals("16:9")) {
                            height = width * 9 / 16;
                        }
                    }
                    playerFragment.setPlayerViewLayout(width, height);
                    // The outer boxes are taller than the video by the instruction bar's height.
                    int viewHeight = height + this.activity.getResources().getDimensionPixelSize(ResourceIds.Dimen.ipc_instruction_bar_height);
                    // The sizes are applied just before the next draw and the listener then
                    // removes itself, so it runs once per updateLayout call.
                    this.playerLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // In portrait the player sits 180 dp below the top.
                            lp.topMargin = ActivityUtils.dip2px(180.0f);
                            lp.width = width;
                            lp.height = viewHeight;
                            layoutParams.width = width;
                            layoutParams.height = viewHeight;
                            playerLayout.setLayoutParams(lp);
                            playerTempLayout.setLayoutParams(layoutParams);
                            playerLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    });
                    uiListView.setVisibility(View.VISIBLE);
                    titleBar.setVisibility(View.VISIBLE);
                    playerNameView.setVisibility(View.VISIBLE);
                    playerFragment.exitFullScreen(activity);
                } else {
                    playerFragment.showFullScreen(activity);
                    int width = PlayerUtil.getScreenWidthInPixel(this.activity);
                    int height = PlayerUtil.getScreenHeightInPixel(this.activity);
                    int playWidth = width;
                    int playHeight = height;
                    // Landscape fits the video inside the screen; viewRatio is height divided by
                    // width.
                    float viewRatio = (float) (height * 1.0 / width);
                    if (!TextUtils.isEmpty(ratio) && ratio.equals("16:9")) {
                        // For 16:9 on a 2340x1080 screen, 1080/2340 is about 0.46, below 0.5625,
                        // so the width becomes 1080/0.5625 = 1920; on 1920x1080 the ratio equals
                        // 0.5625 and the height becomes 1920*0.5625 = 1080.
                        if (viewRatio < (9f / 16)) {
                            playWidth = (int) (height / (9f / 16));
                        } else {
                            playHeight = (int) (width * (9f / 16));
                        }
                    } else {
                        // Any other ratio keeps the full height and takes a 4:3 width, e.g. a
                        // height of 1080 gives 1440.
                        playWidth = (int) (height / (3f / 4));
                    }
                    lp.topMargin = 0;
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    playerLayout.setLayoutParams(lp);
                    playerFragment.setPlayerViewLayout(playWidth, playHeight);
                    // Full screen hides the list, the title bar and the name so that only the
                    // player shows.
                    uiListView.setVisibility(View.GONE);
                    titleBar.setVisibility(View.GONE);
                    playerNameView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Uses the orientation this presenter requested, not the current configuration, so any
     * requested value other than portrait counts as landscape.
     */
    private boolean isPortrait() {
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Loads the scene's modes; result code 1000 means success, and the parsed list is stored in
     * SecHome before MESSAGE_MODE_SUC asks the UI thread to rebuild the mode buttons. Any other
     * code, missing fields or a failed call post MESSAGE_MODE_ERROR.
     */
    private void querySceneModes(String sceneId) {
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.querySceneModeList");
        Map<String, Object> params = new HashMap<>();
        params.put("sceneId", sceneId);
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                com.alibaba.fastjson.JSONObject result = ALinkResponse.getJSONObject(response);
                if (result != null) {
                    try {
                        int resultCode = result.getJSONObject("result").getInteger("code");
                        if (1000 == resultCode) {
                            JSONArray data = result.getJSONObject("result").getJSONArray("data");
                            SecHome.getInstance().parseModeList(data);
                            if (messageHandler != null) messageHandler.sendEmptyMessage(MESSAGE_MODE_SUC);
                            return;
                        }
                    } catch (Exception e) {
                        sendLoadError(101);
                    }
                }

                sendLoadError(101);
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                sendLoadError(101);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    /**
     * Maps a load-error kind to its message: 101 for modes and 102 for devices; other values post
     * nothing.
     */
    private void sendLoadError(int type) {
        switch (type) {
            case 101:
                if (messageHandler != null) messageHandler.sendEmptyMessage(MESSAGE_MODE_ERROR);
                break;
            case 102:
                if (messageHandler != null) messageHandler.sendEmptyMessage(MESSAGE_DEVICE_ERROR);
                break;
        }
    }

    /**
     * Loads the scene's devices the same way: code 1000 stores them in SecHome and posts
     * MESSAGE_DEVICES_SUC, and every other outcome posts MESSAGE_DEVICE_ERROR.
     */
    private void queryDevices(String sceneId) {
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.querySceneDevices");
        Map<String, Object> params = new HashMap<>();
        params.put("sceneId", sceneId);
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                com.alibaba.fastjson.JSONObject result = ALinkResponse.getJSONObject(response);
                if (result != null) {
                    try {
                        int resultCode = result.getJSONObject("result").getInteger("code");
                        if (1000 == resultCode) {
                            JSONArray data = result.getJSONObject("result").getJSONArray("data");
                            SecHome.getInstance().parseDeviceList(data);
                            if (messageHandler != null)
                                messageHandler.sendEmptyMessage(MESSAGE_DEVICES_SUC);
                            // A detail page asked for before the list was loaded opens now that
                            // the devices are cached.
                            if (pendingDeviceUuid != null) {
                                goToDeviceDetail(pendingDeviceUuid);
                            }
                            return;
                        }
                    } catch (Exception e) { }
                }

                sendLoadError(102);
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                sendLoadError(102);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    /**
     * Rebuilds the mode buttons from SecHome's mode list; nothing happens while that list is null.
     */
    public void updateModeItem() {
        if (SecHome.getInstance().getSceneModeList() != null) {
            int size = SecHome.getInstance().getSceneModeList().size();
            // Each mode gets an equal share of the screen width. An empty mode list keeps the full
            // width.
            int itemWidth = size > 0 ? this.screenWidth / size : this.screenWidth;

            if (modeItems == null) {
                modeItems = new HashMap<>();
            } else {
                modeItems.clear();
            }

            if (modeContainer != null) {
                modeContainer.removeAllViews();
            }
            // With 4 modes on a 1080-pixel screen each button is 270 pixels wide and 79 dp tall,
            // and all buttons share this one LayoutParams.
            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(itemWidth, ActivityUtils.dip2px(79));
            Iterator<SecSceneMode> iterator = SecHome.getInstance().getSceneModeList().iterator();
            // The icon and text carry over between iterations, so a type outside 0 to 3 shows the
            // previous mode's icon, or -1 and empty text if it comes first.
            int icon = -1;
            String iconText = "";

            while (iterator.hasNext()) {
                SecSceneMode mode = iterator.next();
                ModeItem item = new ModeItem(activity);
                item.setLayoutParams(itemParams);
                if (mode.type == 0) {
                    icon = ResourceIds.Drawable2.sec_home_mode_home;
                    iconText = activity.getString(ResourceIds.StringIds.sec_setting_mode_home);
                } else if (1 == mode.type) {
                    icon = ResourceIds.Drawable2.sec_home_mode_leave;
                    iconText = activity.getString(ResourceIds.StringIds.sec_setting_mode_leave);
                } else if (2 == mode.type) {
                    icon = ResourceIds.Drawable2.sec_home_mode_sleep;
                    iconText = activity.getString(ResourceIds.StringIds.sec_setting_mode_sleep);
                } else if (3 == mode.type) {
                    icon = ResourceIds.Drawable2.sec_home_mode_custom;
                    iconText = activity.getString(ResourceIds.StringIds.sec_setting_mode_escape);
                }

                item.setupView(iconText, icon);
                item.setModeEventListener(new ModeItem.OnModeEventListener() {
                    @Override
                    public void onItemClick(View view) {
                        if (modeItems != null) {
                            for (Map.Entry<Integer, ModeItem> modeItem : modeItems.entrySet()) {
                                ModeItem value = modeItem.getValue();
                                if (value.getRootLayout().equals(view)) {
                                    if (currentMode != -1) {
                                        ModeItem selectedItem = modeItems.get(currentMode);
                                        selectedItem.setChecked(false);
                                    }
                                    int key = modeItem.getKey();
                                    boolean toastFlag = false;
                                    int toastText = -1;
                                    value.setChecked(true);
                                    modeDetailItem.setName(value.getTitleText());
                                    // Choosing the mode that is already active returns here after
                                    // the recheck, so no request or notice is repeated.
                                    if (key == 0) {
                                        if (currentMode == 0) return;
                                        currentMode = 0;
                                        toastFlag = true;
                                        toastText = ResourceIds.StringIds.sec_setting_mode_home_toast;
                                        SecHome.getInstance().cancelModeLeave(uuid);
                                    } else if (1 == key) {
                                        if (currentMode == 1) return;
                                        currentMode = 1;
                                        updateCountdown(60);
                                        SecHome.getInstance().startModeLeave(currentMode, uuid, 60);
                                    } else if (2 == key) {
                                        if (currentMode == 2) return;
                                        currentMode = 2;
                                        toastFlag = true;
                                        toastText = ResourceIds.StringIds.sec_setting_mode_sleep_toast;
                                        SecHome.getInstance().cancelModeLeave(uuid);
                                    } else if (3 == key) {
                                        if (currentMode == 3) return;
                                        currentMode = 3;
                                        toastFlag = true;
                                        toastText = ResourceIds.StringIds.sec_setting_mode_escape_toast;
                                        SecHome.getInstance().cancelModeLeave(uuid);
                                    }
                                    // Home, sleep and type 3 are stored in SecHome and sent to the
                                    // device as its arm state right away.
                                    if (toastFlag) {
                                        SecHome.getInstance().updateSceneMode(currentMode);
                                        setDeviceArmMode(currentMode, uuid);
                                    }
                                    if (toastText != -1) {
                                        Toast.makeText(activity, activity.getString(toastText), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });
                // Buttons are keyed by mode type, the same key the click handler compares with
                // currentMode.
                modeItems.put(mode.type, item);
                modeContainer.addView(item);

                // A mode with status 1 is the active one; it becomes currentMode and starts
                // checked, but only when a detail item is present.
                if (mode.status == 1) {
                    if (modeDetailItem != null) {
                        currentMode = mode.type;
                        modeDetailItem.setName(mode.name);
                        item.setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the device grid, two tiles per row, from SecHome's device map, then adds the extra
     * camera tile when needed and, when the map exists, an add-device tile; popWindow receives the
     * updated camera list even when the map is null.
     */
    public void updateDeviceItem() {
        if (SecHome.getInstance().getSceneDevMap() != null) {
            if (deviceContainer != null) {
                deviceContainer.removeAllViews();
            }
            hasCamera = false;
            int deviceWidth = screenWidth / 2;
            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(deviceWidth, ActivityUtils.dip2px(79));
            Map<String, SecSceneDevice> devMap = SecHome.getInstance().getSceneDevMap();
            Iterator<Map.Entry<String, SecSceneDevice>> deviceIterator = devMap.entrySet().iterator();
            LinearLayout itemLayout = null;
            // index counts the tiles placed so far; a new row starts at each odd index, so tiles 1
            // and 2 share the first row and tiles 3 and 4 the second.
            int index = 0;
            int icon = -1;

            while (deviceIterator.hasNext()) {
                index++;
                Map.Entry<String, SecSceneDevice> next = deviceIterator.next();
                SecSceneDevice device = next.getValue();
                if (index % 2 == 1 || index == 1) {
                    itemLayout = new LinearLayout(activity);
                    LinearLayout.LayoutParams dl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    itemLayout.setLayoutParams(dl);
                    deviceContainer.addView(itemLayout);
                }
                DeviceItem item = new DeviceItem(activity);
                item.setLayoutParams(itemParams);
                String iconText = null;
                String model = null;
                if (device.model != null) {
                    if (device.model.contains("SECURITY_IRDETECTOR")) {
                        icon = ResourceIds.Drawable2.sec_home_device_body_detection;
                        iconText = "人体检测";
                        model = "SECURITY_IRDETECTOR";
                    } else if (device.model.contains("SECURITY_IPCAMERA")) {
                        icon = ResourceIds.Drawable2.sec_home_device_camera;
                        iconText = "摄像头";
                        SecPlayerParams params = new SecPlayerParams();
                        params.nickname = device.displayName;
                        params.uuid = device.uuid;
                        // Each scene camera becomes a choice in the camera chooser.
                        if (playerParamsList != null) playerParamsList.add(params);
                        hasCamera = true;
                        model = "SECURITY_IPCAMERA";
                    } else if (device.model.contains("SECURITY_REMOTE")) {
                        icon = ResourceIds.Drawable2.sec_home_device_remote_control;
                        iconText = "远控";
                        model = "SECURITY_REMOTE";
                    } else if (device.model.contains("SECURITY_MAGNET")) {
                        iconText = "窗磁";
                        icon = ResourceIds.Drawable2.sec_home_device_door_contact;
                        model = "SECURITY_MAGNET";
                    } else if (device.model.contains("SECURITY_SMARTDOOR")) {
                        icon = ResourceIds.Drawable2.sec_scene_device_smart_door;
                        iconText = "智能锁";
                        model = "SECURITY_SMARTDOOR";
                    } else {
                        // An unsupported model gives its slot back, so the grid has no gap.
                        index--;
                        continue;
                    }
                }
                // The first row gets a top line.
                if (index == 1 || index == 2) {
                    item.setTopLineVisible();
                }
                // model is only ever assigned string literals, and equal literals are the same
                // object, so this identity check matches the camera branch. When the player is
                // shown the main camera is added to the counts, e.g. 1 of 2 online becomes 2 of 3,
                // and the list opens with code 101.
                if (playerLayout.getVisibility() == View.VISIBLE && model == "SECURITY_IPCAMERA") {
                    item.setupView(iconText, device.onLineDev + 1, device.totalDev + 1, icon);
                    String finalModel = model;
                    String finalIconText = iconText;
                    item.setOnDeviceItemEventListener(new DeviceItem.OnDeviceItemEventListener() {
                        @Override
                        public void onItemClick(View view) {
                            SecDeviceListActivity.launch(activity, finalModel, sceneId, device.uuid, uuid, finalIconText, 101);
                        }
                    });
                } else {
                    item.setupView(iconText, device.onLineDev, device.totalDev, icon);
                    String finalModel = model;
                    String finalIconText = iconText;
                    item.setOnDeviceItemEventListener(new DeviceItem.OnDeviceItemEventListener() {
                        @Override
                        public void onItemClick(View view) {
                            SecDeviceListActivity.launch(activity, finalModel, sceneId, device.uuid, uuid, finalIconText, 102);
                        }
                    });
                }

                if (itemLayout != null) itemLayout.addView(item);
            }

            // If the player is visible but the scene has no camera, the main camera gets its own
            // tile, counted as 1 of 1.
            if (!hasCamera && this.playerLayout.getVisibility() == View.VISIBLE) {
                index++;
                if (index % 2 == 1 || index == 1) {
                    itemLayout = new LinearLayout(activity);
                    LinearLayout.LayoutParams dl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    itemLayout.setLayoutParams(dl);
                    deviceContainer.addView(itemLayout);
                }
                DeviceItem item = new DeviceItem(activity);
                item.setLayoutParams(itemParams);
                item.setupView("摄像头", 1, 1, ResourceIds.Drawable2.sec_home_device_camera);
                item.setOnDeviceItemEventListener(new DeviceItem.OnDeviceItemEventListener() {
                    @Override
                    public void onItemClick(View view) {
                        SecDeviceListActivity.launch(activity, "SECURITY_IPCAMERA", sceneId, uuid, uuid, "摄像头", 101);
                    }
                });
                if (itemLayout != null) itemLayout.addView(item);
            }

            // An even index means the last row is full or the grid is empty, so the add tile
            // starts a new row; with 3 tiles it sits beside the third, with 2 it is alone on row
            // two.
            if (index % 2 == 0) {
                itemLayout = new LinearLayout(activity);
                LinearLayout.LayoutParams dl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemLayout.setLayoutParams(dl);
                deviceContainer.addView(itemLayout);
            }

            DeviceItem item = new DeviceItem(activity);
            item.setLayoutParams(itemParams);
            item.setupView(activity.getString(ResourceIds.StringIds.sec_home_mode_add_device),
                    -1, -1, ResourceIds.Drawable2.sec_home_device_add);

            // With 0 or 1 tiles before it, the add tile is in the first row and gets the top line.
            if (index == 0 || index == 1) {
                item.setTopLineVisible();
            }

            item.setOnDeviceItemEventListener(new DeviceItem.OnDeviceItemEventListener() {
                @Override
                public void onItemClick(View view) {
                    // The dialog stays up until the product query answers.
                    if (loadingDialog != null) loadingDialog.show();
                    queryProductList();
                }
            });
            if (itemLayout != null) itemLayout.addView(item);
        }
        // This runs even when the device map is null.
        if (popWindow != null) {
            popWindow.initData(playerParamsList);
        }
    }

    /**
     * Recomputes the player's size; call it after an orientation change.
     */
    public void onConfigChanged() {
        updateLayout();
    }

    /**
     * Subscribes by uuid to the leave-mode countdown so each tick updates the text;
     * unRegisterListener removes the subscription with the same uuid.
     */
    public void registerListener() {
        SecHome.getInstance().registerModeLeaveListener(uuid, new SecHome.OnModeLeaveListener() {
            @Override
            public void onLeaveTime(int time) {
                updateCountdown(time);
            }
        });
    }

    public void unRegisterListener() {
        SecHome.getInstance().unRegisterModeLeaveListener(uuid);
    }

    /**
     * A positive number of seconds shows the formatted countdown; zero or less hides it.
     * Visibility is changed only when it differs.
     */
    private void updateCountdown(int time) {
        if (countdownText != null) {
            if (time > 0) {
                if (countdownText.getVisibility() != View.VISIBLE){
                    countdownText.setVisibility(View.VISIBLE);
                }
                String text = String.format(activity.getString(ResourceIds.StringIds.sec_setting_mode_leave_countdown), "" + time);
                countdownText.setText(text);
            } else {
                if (countdownText.getVisibility() == View.VISIBLE){
                    countdownText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The hardware back key acts like the title bar's back arrow.
     */
    public void onBackPress() {
        back();
    }

    /**
     * Message codes posted by the request listeners and dispatched in handleMessage.
     */
    final static int MESSAGE_MODE_SUC = 201;
    final static int MESSAGE_DEVICE_SUC = 203;
    final static int MESSAGE_MODE_ERROR = 204;
    final static int MESSAGE_DEVICE_ERROR = 205;
    final static int MESSAGE_DEVICES_SUC = 206;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case MESSAGE_MODE_SUC:
                updateModeItem();
                break;
            case MESSAGE_MODE_ERROR:
                if (modeDetailItem != null) {
                    modeDetailItem.setName(activity.getString(ResourceIds.StringIds.sec_home_mode_detail_name));
                }
                break;
            case MESSAGE_DEVICE_ERROR:
                if (popWindow != null) {
                    popWindow.initData(playerParamsList);
                }
                break;
            case MESSAGE_DEVICES_SUC:
                updateDeviceItem();
                break;
            case MESSAGE_DEVICE_SUC:
                // After a successful product query, a success listener and a sub-device helper
                // bound to this uuid and scene are installed on the shared AddDevicesBusiness
                // before the add-device page opens with the same uuid and scene id.
                SecSubDeviceSuccListener succListener = new SecSubDeviceSuccListener(uuid);
                AddDevicesBusiness.getInstance().setSuccListener("AddSecSubSuccListener", succListener);
                AddDevicesBusiness.getInstance().setAddSecSubDeviceImp(new AddSecSubDeviceImp(uuid, sceneId));
                //跳转到添加设备页面
                URL addRouter = new URL("alink://alinkadddevice/addspecial.html");
                addRouter.addParameter("type","sec");
                addRouter.addParameter("env","release");
                addRouter.addParameter("uuid",uuid);
                addRouter.addParameter("sceneId",sceneId);
                ARouter.navigate(activity,addRouter.toString());
                break;
        }
    }

    /**
     * Sends the chosen mode number as the device's OnOff_Arm attribute and lists that attribute in
     * attrSet; both outcomes are only logged, so the listener does not ask for the UI thread.
     */
    private void setDeviceArmMode(int mode, String uuid) {
        ALinkRequest request = new ALinkRequest("setDeviceStatus");
        Map<String, Object> deviceParams = new HashMap<>();
        deviceParams.put("uuid", uuid);
        deviceParams.put("OnOff_Arm", mode);
        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("OnOff_Arm");
        deviceParams.put("attrSet", attrSet);
        request.setParams(deviceParams);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                ALog.d("SecHomeUIPresenter", "setDeviceStatus success :" + JSON.toJSONString(response.getResult()));
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                ALog.d("SecHomeUIPresenter", "setDeviceStatus fail :" + JSON.toJSONString(response.getResult()));
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        business.request(request);
    }

    /**
     * Asks for products tagged for the security context when the add tile is tapped; code 1000
     * stores them and posts MESSAGE_DEVICE_SUC, which opens the add-device page.
     */
    private void queryProductList() {
        ALinkRequest request = new ALinkRequest();
        request.setMethod("app.core.model.queryProductListByTag");
        Map<String, Object> params = new HashMap<>();
        params.put("tag","support_security_context");
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                // The dialog closes on any answer; a code other than 1000 or a bad payload then
                // ends with nothing else shown.
                if (loadingDialog != null) loadingDialog.dismiss();
                com.alibaba.fastjson.JSONObject result = ALinkResponse.getJSONObject(response);
                if (result != null){
                    try {
                        int resultCode = result.getJSONObject("result").getInteger("code");

                        if (1000 == resultCode) {
                            JSONArray data = result.getJSONObject("result").getJSONArray("data");
                            SecHome.getInstance().parseProductList(data);
                            if (messageHandler != null) messageHandler.sendEmptyMessage(MESSAGE_DEVICE_SUC);
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                dismissLoading();
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    /**
     * Closes the loading dialog when setViews has created one.
     */
    private void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
