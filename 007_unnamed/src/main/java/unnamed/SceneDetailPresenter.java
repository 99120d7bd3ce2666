/*
 * Drives a security scene screen: it binds views handed in by an activity, embeds a camera player
 * fragment and renders mode and device tiles from data cached in SecHome. Requests for scene
 * modes, device status, device detail and scene devices run through separate listener classes.
 * Results reach the UI through a main-looper handler, where handleMessage rebuilds the mode row,
 * the device grid or the device pop-up by message code. Calls must come in order: setData, then
 * setViews, then initData, since setViews builds the player from the params setData made and
 * initData uses that player fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.adddevice.AddDevicesBusiness;
import com.aliyun.alink.page.adddevice.subdevice.AddSecSubDeviceImp;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.ipc.bean.IPCDeviceInfo;
import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecPlayerParams;
import com.aliyun.alink.page.security.models.SecSceneDevice;
import com.aliyun.alink.page.security.models.SecSceneMode;
import com.aliyun.alink.page.security.view.DeviceItem;
import com.aliyun.alink.page.security.view.DevicePopWindow;
import com.aliyun.alink.page.security.view.ModeDetailItem;
import com.aliyun.alink.page.security.view.ModeItem;
import com.aliyun.alink.page.security.view.SettingItem;
import com.aliyun.alink.utils.url.URL;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.device.getdetail.MtopAlinkAppCoreDeviceGetdetailRequest;

public class SceneDetailPresenter implements CommonHandler.MessageHandler{
    Activity activity;
    private VideoPlayerFragment playerFragment;
    private View fullScreenButton;
    private View controlBar;
    RelativeLayout playerLayout;
    RelativeLayout portraitContainer;
    /**
     * 播放器fragment容器
     */
    private RelativeLayout fragmentContainer;
    private LinearLayout modeContainer;
    private LinearLayout deviceContainer;
    private AppTitleBar titleBar;
    private TextView titleText;
    private TextView badgeText;
    LoadingDialog loadingDialog;
    TextView badgeView;
    private int screenWidth;
    /**
     * Ratio string taken from the current camera's extension data. Only "4:3" and "16:9" are
     * handled; any other value or none falls back to 4:3 in both orientations.
     */
    private String aspectRatio;
    private SettingItem settingItem;
    ModeDetailItem modeDetailItem;
    /**
     * Cameras offered in the device pop-up. After initData the first entry is the scene's own
     * playerParams, followed by each IP camera found while building the device grid.
     */
    List<SecPlayerParams> playerParamsList;
    private SecPlayerParams playerParams;
    String deviceUuid;
    String sceneId;
    private String sceneTitle;
    /**
     * Mode tiles keyed by mode type; rebuilt by updateModeItem and searched by
     * ModeItemClickListener on every tap.
     */
    Map<Integer, ModeItem> modeItems;
    /**
     * -1 means no mode tile is checked yet; otherwise it holds the type of the checked tile.
     */
    int checkedModeType = -1;
    /**
     * Device whose detail page was asked for but not yet opened because it was missing from the
     * cached list; openDeviceDetail clears it.
     */
    String pendingDeviceUuid = null;
    SecPlayerParams currentParams;
    DevicePopWindow devicePopWindow;
    private IPCDeviceInfo deviceInfo;
    View rootView;
    /**
     * Set while building the device grid when any IP camera is listed; decides whether a
     * placeholder camera tile is added.
     */
    boolean hasCamera = false;


    /**
     * Stores the views and screen width, then initViews looks up the player views and builds the
     * player at once. setData must run first, or showPlayer gets null params and no fragment is
     * created.
     */
    public void setViews(Activity activity, View rootView, ModeDetailItem modeDetailItem, LinearLayout modeContainer, LinearLayout deviceContainer,
                         AppTitleBar titleBar, TextView badgeText, TextView badgeView, SettingItem settingItem) {
        this.rootView = rootView;
        this.modeDetailItem = modeDetailItem;
        this.modeContainer = modeContainer;
        this.deviceContainer = deviceContainer;
        this.titleBar = titleBar;
        this.badgeText = badgeText;
        this.activity = activity;
        this.settingItem = settingItem;
        this.screenWidth = ActivityUtils.getScreenWidthInPixel(activity);
        this.badgeView = badgeView;
        initViews();
    }

    /**
     * playerParams describes the scene's main device; its nickname falls back to the scene title
     * when empty.
     */
    public void setData(String sceneId, String deviceUuid, String sceneTitle) {
        this.sceneId = sceneId;
        this.deviceUuid = deviceUuid;
        this.sceneTitle = sceneTitle;

        playerParams = new SecPlayerParams();
        playerParams.uuid = deviceUuid;
        playerParams.displayName = sceneTitle;
        if (TextUtils.isEmpty(playerParams.nickname)) {
            playerParams.nickname = sceneTitle;
        }
    }

    /**
     * Bound to the main looper, so messages posted from request callbacks run handleMessage on the
     * UI thread.
     */
    CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);
    int pendingCount;
    int statusCode;

    /* 初始化界面数据 */
    public void initData() {
        // The intent's "uuid" extra replaces the deviceUuid given to setData, while playerParams
        // keeps the earlier value. The three requests answer asynchronously. The player list is
        // reset to the scene's own params so that later device updates append cameras after it.
        deviceUuid = activity.getIntent().getStringExtra("uuid");
        playerFragment.setmUUID(deviceUuid);

        querySceneModes(sceneId);
        requestDeviceStatus();
        requestDeviceDetail();
        if (playerParamsList != null) {
            playerParamsList.clear();
        } else {
            playerParamsList = new ArrayList<SecPlayerParams>();
        }
        playerParamsList.add(playerParams);
    }

    private void bindTitleBar() {
        if (this.titleBar != null) {
            this.titleBar.setTitle(sceneTitle);
            // Back taps on the title bar reach handleBack through TitleBackListener.
            this.titleBar.setBackListener(new TitleBackListener(this));
        }
    }

    final void handleBack() {
        // In landscape, back first returns to portrait instead of closing the activity.
        if (isPortrait()) {
            if (!ActivityUtils.isActivityFinished(this.activity)) {
                this.activity.finish();
            }
        } else {
            toggleFullScreen();
        }
    }

    /**
     * 跳转到具体的设备页面
     */
    public void goToDeviceDetail(String _deviceUuid) {
        // The uuid is stored before the search. If the cached list lacks it,
        // SceneDeviceListListener retries after the next device list arrives. Only the first
        // matching device is opened.
        this.pendingDeviceUuid = _deviceUuid;
        List<SecSceneDevice> deviceList = SecHome.getInstance().getSceneDeviceList();

        for (SecSceneDevice device : deviceList) {
            if (device.uuid.equals(_deviceUuid)) {
                openDeviceDetail(device);
                break;
            }
        }
    }

    /**
     * 打开对应的设备详情页
     * @param device 设备信息
     */
    private void openDeviceDetail(SecSceneDevice device) {
        // The router page gets the sub-device's model, uuid and name, the presenter's deviceUuid
        // as mainUuid and the current H5 environment. Clearing pendingDeviceUuid afterwards stops
        // further retries.
        URL url = new URL("https://router.example/common/router");
        url.addParameter("model", device.getModel());
        url.addParameter("uuid", device.getUuid());
        url.addParameter("mainUuid", deviceUuid);
        url.addParameter("name", device.getName());
        url.addParameter("displayName", device.getName());
        url.addParameter("env", AConfigure.getH5Env());
        ARouter.navigate(this.activity, url.toString());
        pendingDeviceUuid = null;
    }


    private void initViews() {
        // Views are looked up on the activity itself; they must exist before showPlayer, which
        // this method calls last and which uses these containers.
        playerLayout = (RelativeLayout) activity.findViewById(ResourceIds.ViewIds.sec_home_player);
        portraitContainer = (RelativeLayout) activity.findViewById(ResourceIds.ViewIds.sec_home_player_temp);
        fragmentContainer = (RelativeLayout) activity.findViewById(ResourceIds.ViewIds.sec_home_player_view);
        titleText = (TextView) activity.findViewById(ResourceIds.ViewIds.sec_home_player_text);
        fullScreenButton = activity.findViewById(ResourceIds.ViewIds.sec_home_player_name);
        controlBar = activity.findViewById(ResourceIds.ViewIds.sec_home_ui_list);
        loadingDialog = new LoadingDialog(activity);
        devicePopWindow = new DevicePopWindow(activity);
        devicePopWindow.setOnPopEventListener(new DevicePopListener(this));

        fullScreenButton.setOnClickListener(new PopupShowClickListener(this));

        if (settingItem != null) {
            settingItem.setOnClickListener(new SettingModeClickListener(this));
        }
        bindTitleBar();
        // Builds the player from the params given to setData; with null params nothing is shown.
        showPlayer(playerParams);
    }

    /**
     * 获取设备详情
     */
    private void requestDeviceDetail() {
        MTopBusiness detailBusiness = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetdetailRequest detailRequest = new MtopAlinkAppCoreDeviceGetdetailRequest();
        // Uses deviceUuid as already replaced by the intent extra in initData; ModelCheckListener
        // handles the reply.
        detailRequest.setUuid(deviceUuid);
        detailBusiness.setListener(new ModelCheckListener(this));
        detailBusiness.request(detailRequest, null);
    }

    /**
     * 请求设备状态
     */
    private void requestDeviceStatus() {
        // Asks for the current attributes of deviceUuid through the getDeviceStatus method;
        // DeviceStatusListener3 handles the reply.
        ALinkBusiness deviceStatusBiz = new ALinkBusiness(new DeviceStatusListener3(this));
        ALinkRequest deviceStatusRequest = new ALinkRequest("getDeviceStatus");
        HashMap<String, Object> deviceStatusParams = new HashMap<String, Object>();
        deviceStatusParams.put("uuid", deviceUuid);
        deviceStatusRequest.setParams(deviceStatusParams);
        deviceStatusBiz.request(deviceStatusRequest);
    }

    void showPlayer(SecPlayerParams param) {
        if (param != null) {
            currentParams = param;
            boolean ptz = false;
            String nvExtData = null;
            String ip = null;
            String wifiName = null;
            // The second null test repeats the first; it only copies nvExtData into the local. An
            // empty or malformed nvExtData is skipped, leaving the defaults.
            JSONObject extObj = null;
            if (param.nvExtData != null && (nvExtData = param.nvExtData) != null) {
                try {
                    extObj = JSON.parseObject(nvExtData);
                } catch (Exception e) {
                }
            }
            if (extObj != null) {
                // ptz is true only for the exact string "true". aspectRatio is written only when
                // extension data parses, so a camera without it keeps the ratio of the camera
                // shown before.
                ptz = "true".equals(extObj.getString("ptz"));
                aspectRatio = extObj.getString("ratio");
                // wifiInfo is itself a JSON string nested inside the extension data; if it fails
                // to parse, ip and wifiName stay null.
                String wifiInfo = extObj.getString("wifiInfo");
                // wifi信息，包含 ip 与 wifiName
                if (!StringUtils.isEmpty(wifiInfo)) {
                    try {
                        JSONObject wifiObj = JSON.parseObject(wifiInfo);
                        ip = wifiObj.getString("ip");
                        wifiName = wifiObj.getString("wifiName");
                    } catch (Exception e) {
                    }
                }
            }
            // updateDeviceItem later checks playerLayout visibility to decide how camera tiles
            // count and whether a placeholder camera tile is needed.
            portraitContainer.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.VISIBLE);
            deviceInfo = new IPCDeviceInfo(param.uuid, param.name, ptz, wifiName, ip, null, null, true);
            // A new fragment replaces the previous one on every call;
            // commitAllowingStateLoss lets the commit run even after state has been saved.
            playerFragment = VideoPlayerFragment.newInstance(deviceInfo, 100);
            playerFragment.setCallback(new ScreenSizeCallback(this));

            // 显示默认标题
            titleText.setText("我的摄像头");

            // 将Fragment放入指定的容器内
            activity.getFragmentManager().beginTransaction()
                    .replace(fragmentContainer.getId(), playerFragment).commitAllowingStateLoss();

            // 根据竖屏或横屏设置界面布局
            updateLayoutForOrientation();
        }
    }

    /**
     * Flips according to the requested orientation. The fragment switches mode and the activity is
     * asked for the other orientation; container sizes are redone by updateLayoutForOrientation,
     * which onConfigChanged calls.
     */
    final void toggleFullScreen() {
        if (isPortrait()) {
            playerFragment.showFullScreen(activity);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            playerFragment.exitFullScreen(activity);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 根据竖屏模式横屏模式设置布局
     */
    private void updateLayoutForOrientation() {
        // Returns early before showPlayer has created a fragment, or when the player layout has no
        // params yet.
        if (playerFragment == null) {
            return;
        }
        // 播放器区域布局
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
        if (rlp == null) {
            return;
        }
        if (isPortrait()) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) portraitContainer.getLayoutParams();
            int mediaWidth = PlayerUtil.getScreenWidthInPixel(activity);
            // For a width of 1080, the default and "4:3" give 810, and "16:9" gives 607 because
            // integer division drops the .5.
            int mediaHeight = mediaWidth * 3 / 4;
            if (!TextUtils.isEmpty(aspectRatio)) {
                if (aspectRatio.equals("4:3")) {
                    mediaHeight = mediaWidth * 3 / 4;
                } else if (aspectRatio.equals("16:9")) {
                    mediaHeight = mediaWidth * 9 / 16;
                }
            }
            playerFragment.setPlayerViewLayout(mediaWidth, mediaHeight);
            // The instruction bar height is added to the container height only, while the video
            // view gets mediaHeight. The sizes go to LayoutPreDrawListener2, which is registered
            // to run before the next draw.
            final int finalMediaHeight = mediaHeight + activity.getResources().getDimensionPixelSize(ResourceIds.Dimen.ipc_instruction_bar_height);

            playerLayout.getViewTreeObserver().addOnPreDrawListener(new LayoutPreDrawListener2(this, rlp, mediaWidth, finalMediaHeight, llp));

            controlBar.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);

            fullScreenButton.setVisibility(View.VISIBLE);
            // 竖屏
            playerFragment.exitFullScreen(activity);
        } else {
            playerFragment.showFullScreen(activity);
            int width = PlayerUtil.getScreenWidthInPixel(activity);
            int height = PlayerUtil.getScreenHeightInPixel(activity);
            // ratio is screen height over width. For "16:9", a screen wider than 16:9 such as
            // 2340x1080 (0.46) keeps its height and gets width 1920; otherwise, as with 1920x1200
            // (0.625), it keeps its width and gets height 1080. Any other ratio keeps the height
            // and widens to 4:3, so 1080 gives 1440.
            float ratio = (float) (height * 1.0 / width);
            if (!TextUtils.isEmpty(aspectRatio) && aspectRatio.equals("16:9")) {
                if (ratio < (9f / 16f)) {
                    width = (int) (height / (9f / 16f));
                } else {
                    height = (int) (width * 9f / 16f);
                }
            } else {
                width = (int) (height / (3f / 4f));
            }
            // The container fills its parent with no top margin, only the video view gets the
            // computed size, and the list, title bar and button are hidden.
            rlp.topMargin = 0;
            rlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playerLayout.setLayoutParams(rlp);
            playerFragment.setPlayerViewLayout(width, height);
            controlBar.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            fullScreenButton.setVisibility(View.GONE);
        }
    }

    private boolean isPortrait() {
        // Only an explicit portrait request counts as portrait; any other requested value,
        // including unspecified, takes the landscape branches.
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    void querySceneModes(final String sceneId) {
        ALinkRequest addAutoRequest = new ALinkRequest();
        addAutoRequest.setMethod("case.local.querySceneModeList");

        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("sceneId", sceneId);
        addAutoRequest.setParams(paramsMap);

        // The reply goes to ModeListListener.
        new ALinkBusiness(new ModeListListener(this)).request(addAutoRequest);
    }

    void sendMessageForCode(int resultCode) {
        // Maps request outcomes to handler messages: 101 becomes 204, which resets the mode detail
        // name, and 102 becomes 205, which refreshes the device pop-up. Other codes are ignored.
        switch (resultCode) {
            case 101:
                if (this.handler != null) {
                    this.handler.sendEmptyMessage(204);
                }
                break;
            case 102:
                if (this.handler != null) {
                    this.handler.sendEmptyMessage(205);
                }
                break;
            default:
                break;
        }
    }

    void querySceneDevices(String sceneId) {
        ALinkRequest addAutoRequest = new ALinkRequest();
        addAutoRequest.setMethod("case.local.querySceneDevices");

        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("sceneId", sceneId);
        addAutoRequest.setParams(paramsMap);

        // The reply goes to SceneDeviceListListener. On success it parses the devices into
        // SecHome, posts 206 to rebuild the grid and retries any pending detail navigation.
        new ALinkBusiness(new SceneDeviceListListener(this)).request(addAutoRequest);
    }

    /**
     * 更新场景模式布局
     */
    public void updateModeItem() {
        if (SecHome.getInstance().getSceneModeList() == null || SecHome.getInstance().getSceneModeList().isEmpty()) {
            return;
        }

        // Tiles split the screen width evenly; 1080 px over 4 modes gives 270 px each.
        int itemWidth = screenWidth / SecHome.getInstance().getSceneModeList().size();
        if (modeItems == null) {
            modeItems = new HashMap<Integer, ModeItem>();
        } else {
            modeItems.clear();
        }
        if (modeContainer != null) {
            modeContainer.removeAllViews();
        }
        // One LayoutParams instance is shared by every mode tile.
        RelativeLayout.LayoutParams paramsLayout = new RelativeLayout.LayoutParams(itemWidth, ActivityUtils.dip2px(79));
        // Icon and title are not reset per mode, so a type other than 0 to 3 reuses the previous
        // tile's values (-1 and empty for the first tile).
        int modeResId = -1;
        String modeTitle = "";
        for (SecSceneMode mode : SecHome.getInstance().getSceneModeList()) {
            ModeItem modeItem = new ModeItem(activity);
            modeItem.setLayoutParams(paramsLayout);
            if (mode.type == 0) {
                modeResId = ResourceIds.Drawable2.sec_home_mode_home;
                modeTitle = activity.getString(ResourceIds.StringIds.sec_setting_mode_home);
            } else if (1 == mode.type) {
                modeResId = ResourceIds.Drawable2.sec_home_mode_leave;
                modeTitle = activity.getString(ResourceIds.StringIds.sec_setting_mode_leave);
            } else if (2 == mode.type) {
                modeResId = ResourceIds.Drawable2.sec_home_mode_sleep;
                modeTitle = activity.getString(ResourceIds.StringIds.sec_setting_mode_sleep);
            } else if (3 == mode.type) {
                modeResId = ResourceIds.Drawable2.sec_home_mode_custom;
                modeTitle = activity.getString(ResourceIds.StringIds.sec_setting_mode_escape);
            }
            modeItem.setupView(modeTitle, modeResId);
            modeItem.setModeEventListener(new ModeItemClickListener(this));
            // Keyed by type, so two modes of the same type leave both views in the container but
            // only the later one in modeItems.
            modeItems.put(mode.type, modeItem);
            modeContainer.addView(modeItem);
            // 设置当前模式
            if (mode.status == 1) {
                // checkedModeType is not cleared first, so if no mode has status 1 the earlier
                // value stays, and if several do, the last wins. Nothing is marked while
                // modeDetailItem is null.
                if (modeDetailItem != null) {
                    checkedModeType = mode.type;
                    modeDetailItem.setName(mode.name);
                    modeItem.setChecked(true);
                }
            }
        }
    }

    /**
     * 更新设备列表
     */
    public void updateDeviceItem() {
        // Rebuilds the grid from SecHome's device map two tiles per row, then adds a camera
        // placeholder if needed and a final add-device tile. count holds the tiles placed so far.
        // With three devices, tiles one and two fill row one, tile three starts row two, and the
        // add tile takes that row's second slot.
        if (SecHome.getInstance().getSceneDevMap() != null) {

            if (deviceContainer != null) {
                deviceContainer.removeAllViews();
            }
            hasCamera = false;
            // Cameras found below are appended after the scene's own params.
            if (playerParamsList != null) {
                playerParamsList.clear();
                playerParamsList.add(playerParams);
            }

            // Each tile is half the screen width, and one LayoutParams is shared by all tiles.
            int itemWidth = screenWidth / 2;
            RelativeLayout.LayoutParams paramsLayout = new RelativeLayout.LayoutParams(itemWidth, ActivityUtils.dip2px(79));

            int count = 0;
            LinearLayout linearLayout = null;
            // 图标沿用上一项的值，直到被新的型号覆盖
            int deviceResId = -1;
            for (Map.Entry<String, SecSceneDevice> item : SecHome.getInstance().getSceneDevMap().entrySet()) {
                count += 1;
                SecSceneDevice deviceResult = item.getValue();
                String deviceTitle = null;
                String model = null;

                // 奇数项开始新的一行
                LinearLayout.LayoutParams paramsTotalLayout = null;
                // An odd count means this tile is the first of a row, so a new row is created
                // before it is added.
                if (count % 2 == 1 || count == 1) {
                    linearLayout = new LinearLayout(activity);
                    paramsTotalLayout = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    linearLayout.setLayoutParams(paramsTotalLayout);
                    deviceContainer.addView(linearLayout);
                }

                final DeviceItem deviceItem = new DeviceItem(activity);
                deviceItem.setLayoutParams(paramsLayout);

                if (deviceResult.model != null) {
                    if (deviceResult.model.contains("SECURITY_IRDETECTOR")) {
                        deviceResId = ResourceIds.Drawable2.sec_home_device_body_detection;
                        model = "SECURITY_IRDETECTOR";
                        deviceTitle = "人体检测";
                    } else if (deviceResult.model.contains("SECURITY_IPCAMERA")) {
                        deviceResId = ResourceIds.Drawable2.sec_home_device_camera;
                        SecPlayerParams ipcPlayer = new SecPlayerParams();
                        ipcPlayer.nickname = deviceResult.displayName;
                        ipcPlayer.uuid = deviceResult.uuid;
                        if (playerParamsList != null) {
                            playerParamsList.add(ipcPlayer);
                        }
                        hasCamera = true;
                        model = "SECURITY_IPCAMERA";
                        deviceTitle = "摄像头";
                    } else if (deviceResult.model.contains("SECURITY_REMOTE")) {
                        deviceResId = ResourceIds.Drawable2.sec_home_device_remote_control;
                        model = "SECURITY_REMOTE";
                        deviceTitle = "遥控";
                    } else if (deviceResult.model.contains("SECURITY_MAGNET")) {
                        deviceResId = ResourceIds.Drawable2.sec_home_device_door_contact;
                        model = "SECURITY_MAGNET";
                        deviceTitle = "窗磁";
                    } else if (deviceResult.model.contains("SECURITY_SMARTDOOR")) {
                        deviceResId = ResourceIds.Drawable2.sec_scene_device_smart_door;
                        model = "SECURITY_SMARTDOOR";
                        deviceTitle = "智能锁";
                    } else {
                        // An unrecognised model is skipped and its count undone, so it takes no
                        // slot. A null model skips the whole check and still gets a tile with a
                        // null title.
                        count -= 1;
                        continue;
                    }
                }

                // The first two tiles make up the top row and get the top line.
                if (count == 1 || count == 2) {
                    deviceItem.setTopLineVisible();
                }

                // 播放器可见时，摄像头数量计入当前播放的摄像头
                if (playerLayout.getVisibility() == View.VISIBLE && model == "SECURITY_IPCAMERA") {
                    deviceItem.setupView(deviceTitle, deviceResult.onLineDev + 1, deviceResult.totalDev + 1, deviceResId);
                    deviceItem.setOnDeviceItemEventListener(new DeviceItemClickListener(this, model, deviceResult, deviceTitle));
                }else{
                    deviceItem.setupView(deviceTitle, deviceResult.onLineDev, deviceResult.totalDev, deviceResId);
                    deviceItem.setOnDeviceItemEventListener(new SceneDeviceClickListener(this, model, deviceResult, deviceTitle));
                }

                if (linearLayout != null) {
                    linearLayout.addView(deviceItem);
                }
            }

            // 无摄像头添加摄像头展现位
            if(!hasCamera && playerLayout.getVisibility() == View.VISIBLE){
                // The placeholder takes the next slot like any device, shows 1 of 1, and opens
                // IpcCameraClickListener.
                count += 1;
                if (count % 2 == 1 || count == 1) {
                    linearLayout = new LinearLayout(activity);
                    LinearLayout.LayoutParams paramsTotalLayout = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.setLayoutParams(paramsTotalLayout);
                    deviceContainer.addView(linearLayout);
                }
                final DeviceItem deviceItem = new DeviceItem(activity);
                deviceItem.setLayoutParams(paramsLayout);
                String deviceTitle = "摄像头";
                deviceItem.setupView(deviceTitle, 1, 1, ResourceIds.Drawable2.sec_home_device_camera);
                deviceItem.setOnDeviceItemEventListener(new IpcCameraClickListener(this));

                if (linearLayout != null) {
                    linearLayout.addView(deviceItem);
                }
            }

            int modeResId = ResourceIds.Drawable2.sec_home_device_add;
            String modeTitle = activity.getString(ResourceIds.StringIds.sec_home_mode_add_device);
            // An even count, including zero, means the last row is full or absent, so the add tile
            // starts a new row; otherwise it fills the last row's second slot. It gets the top
            // line when it lands in the first row (count 0 or 1).
            if (count % 2 == 0) {
                LinearLayout.LayoutParams paramsTotalLayout = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                linearLayout = new LinearLayout(activity);
                linearLayout.setLayoutParams(paramsTotalLayout);
                deviceContainer.addView(linearLayout);
            }

            DeviceItem deviceItem = new DeviceItem(activity);
            deviceItem.setLayoutParams(paramsLayout);
            deviceItem.setupView(modeTitle, -1, -1, modeResId);
            if (count == 0 || count == 1) {
                deviceItem.setTopLineVisible();
            }
            deviceItem.setOnDeviceItemEventListener(new DialogItemClickListener(this));
            if (linearLayout != null) {
                linearLayout.addView(deviceItem);
            }
        }

        // The pop-up is refreshed even when the device map is null.
        if (devicePopWindow != null) {
            devicePopWindow.initData(playerParamsList);
        }
    }

    public void onConfigChanged() {
        updateLayoutForOrientation();
    }

    public void registerListener() {
        // The listener is keyed by deviceUuid, and unRegisterListener removes by the current
        // deviceUuid, so both calls must see the same value.
        SecHome.getInstance().registerModeLeaveListener(deviceUuid, new ModeLeaveListener(this));
    }

    public void unRegisterListener() {
        SecHome.getInstance().unRegisterModeLeaveListener(deviceUuid);
    }

    void updateBadge(int leftTime) {
        if (badgeText != null) {
            // A positive leftTime shows and updates the countdown text, for example 60 right after
            // leave mode is chosen; zero or a negative value hides the badge.
            if (leftTime > 0) {
                if (badgeText.getVisibility() != View.VISIBLE) {
                    badgeText.setVisibility(View.VISIBLE);
                }
                String time = String.format(activity.getString(ResourceIds.StringIds.sec_setting_mode_leave_countdown), leftTime + "");
                badgeText.setText(time);
            } else {
                if (badgeText.getVisibility() == View.VISIBLE) {
                    badgeText.setVisibility(View.GONE);
                }
            }
        }
    }

    public void onBackPress() {
        handleBack();
    }

    /**
     * 设置设备状态
     */
    final void setDeviceArmStatus(int type, String deviceUuid) {
        /*设备状态变更*/
        ALinkRequest aLinkRequest = new ALinkRequest("setDeviceStatus");
        // Sends the mode type as the OnOff_Arm value, and attrSet names it as the only attribute
        // being changed; SetDeviceStatusListener handles the reply.
        HashMap<String, Object> setDataParams = new HashMap<String, Object>();
        setDataParams.put("uuid", deviceUuid);
        setDataParams.put("OnOff_Arm", type);
        List<String> attrSetList = new ArrayList<String>(2);
        attrSetList.add("OnOff_Arm");
        setDataParams.put("attrSet", attrSetList);
        aLinkRequest.setParams(setDataParams);
        new ALinkBusiness(new SetDeviceStatusListener(this)).request(aLinkRequest);
    }

    /**
     * 根据标签查询产品列表
     */
    final void queryProductList() {
        // Asks for products carrying the tag support_security_context; ProductListListener handles
        // the reply.
        ALinkRequest queryProductRequest = new ALinkRequest();
        queryProductRequest.setMethod("app.core.model.queryProductListByTag");
        Map<String, Object> query0Params = new HashMap<String, Object>();
        query0Params.put("tag", "support_security_context");
        queryProductRequest.setParams(query0Params);
        new ALinkBusiness(new ProductListListener(this)).request(queryProductRequest);
    }

    /**
     * 取消加载框
     */
    final void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 201: {
                updateModeItem();
                break;
            }
            case 203:{
                // The success listener and sub-device implementation are registered with
                // AddDevicesBusiness before navigating. The add-device page then receives the same
                // device uuid and scene id, with env fixed to release.
                SecSubDeviceSuccListener addSubDeviceSuccessListener = new SecSubDeviceSuccListener(deviceUuid);
                AddDevicesBusiness.getInstance().setSuccListener("AddSecSubSuccListener", addSubDeviceSuccessListener);
                AddDevicesBusiness.getInstance().setAddSecSubDeviceImp(new AddSecSubDeviceImp(deviceUuid, sceneId));
                URL url = new URL("alink://alinkadddevice/addspecial.html");
                url.addParameter("type", "sec");
                url.addParameter("env", "release");
                url.addParameter("uuid", deviceUuid);
                url.addParameter("sceneId", sceneId);
                ARouter.navigate(this.activity, url.toString());
                break;
            }
            case 204: {
                if (modeDetailItem != null) {
                    modeDetailItem.setName(activity.getString(ResourceIds.StringIds.sec_home_mode_detail_name));
                }
                break;
            }
            case 205: {
                if(devicePopWindow != null){
                    devicePopWindow.initData(playerParamsList);
                }
                break;
            }
            case 206: {
                updateDeviceItem();
                break;
            }
        }

    }
}
