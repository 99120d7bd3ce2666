/*
 * Runs a security-scene detail screen: it binds views supplied by the hosting activity, fetches
 * the main device's status and detail and the scene's modes and devices, then rebuilds the mode
 * tiles, device tiles and camera player from the replies. Network callbacks post message codes to
 * a main-looper CommonHandler, and handleMessage turns each code into a UI step (201 modes, 206
 * devices, 204 mode-name reset, 205 camera picker refresh, 203 add-device flow). Parsed modes,
 * devices, products and the leave-mode countdown live in the SecHome singleton, which this class
 * reads and updates. Callers must use setData, then setViews, then initData, because setViews
 * builds the player from the data and initData needs that player.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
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
 * Implements CommonHandler.MessageHandler so the handler built in the constructor can deliver its
 * messages back to handleMessage.
 */
public class SecSceneDetailPresenter implements CommonHandler.MessageHandler{

    private Activity activity;
    private View rootView;
    private View uiList;
    private LoadingDialog loadingDialog;
    private ModeDetailItem modeDetailItem;
    private LinearLayout modeContainer;
    private LinearLayout deviceContainer;
    private CommonHandler messageHandler;
    private AppTitleBar titleBar;
    /**
     * Active mode type, or -1 when none is known yet. It is set from the mode whose status is 1 in
     * updateModeItem and from mode taps. It is passed to the settings screen as text and sent as
     * the OnOff_Arm value.
     */
    private int currentMode = -1;

    private RelativeLayout playerLayout;
    private RelativeLayout playerTempLayout;
    private RelativeLayout playerViewLayout;
    private TextView playerText;
    private View playerNameView;
    private IPCDeviceInfo deviceInfo;
    private VideoPlayerFragment playerFragment;
    /**
     * Camera the player shows now. The picker compares its uuid with the chosen camera so that the
     * same stream is not rebuilt.
     */
    private SecPlayerParams currentPlayerParams;
    /**
     * Entry for the main device, built in setData. initData places it first in cameraList.
     */
    private SecPlayerParams cameraParams;
    private SettingItem settingItem;

    private TextView countdownText;
    private TextView statusText;

    private Map<Integer, ModeItem> modeItems;
    private DevicePopWindow popWindow;

    /**
     * Cameras offered by the picker. initData resets it to the main camera, and updateDeviceItem
     * appends each camera-model scene device on every call.
     */
    private List<SecPlayerParams> cameraList;

    private int screenWidth;
    /**
     * ratio is taken from a camera's nvExtData in showPlayer. "4:3" and "16:9" pick the player's
     * aspect in updatePlayerLayout, and any other value falls back to 4:3.
     */
    private String mainUuid,sceneId,displayName,ratio;
    /**
     * Uuid asked for through goToDeviceDetail that was not yet in SecHome's device list. It is
     * cleared once navigation happens, and querySceneDevices retries it after each successful
     * device parse.
     */
    String pendingDeviceUuid = null;
    /**
     * Cleared at the start of each updateDeviceItem and set when a camera-model device is seen.
     * While it stays false, a placeholder camera tile is added for the visible main player.
     */
    boolean hasCameraDevice = false;

    public SecSceneDetailPresenter() {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread the
        // network callbacks post from.
        messageHandler = new CommonHandler(Looper.getMainLooper(), this);

    }

    /**
     * Stores the views and the screen width, then runs initViews. initViews at once sets the title
     * from displayName and builds the player from cameraParams, so setData has to run first or
     * both are missing.
     */
    public void setViews(Activity activity, View rootView, ModeDetailItem modeDetailItem,
                         LinearLayout modeContainer,LinearLayout deviceContainer,AppTitleBar titleBar,TextView countdownText,TextView statusText,SettingItem settingItem){
        this.rootView = rootView;
        this.modeDetailItem = modeDetailItem;
        this.modeContainer = modeContainer;
        this.deviceContainer =deviceContainer;
        this.titleBar = titleBar;
        this.countdownText = countdownText;
        this.activity = activity;
        this.settingItem = settingItem;
        // Width budget for the tiles: updateModeItem splits it evenly across the modes, and
        // updateDeviceItem gives each device tile half.
        screenWidth = ActivityUtils.getScreenWidthInPixel(activity);
        this.statusText = statusText;
        initViews();
    }

    /**
     * The first argument is the scene id. requestDeviceStatus later parses it as an int to look up
     * the SecScene, so it must be numeric. cameraParams describes the main device; its nickname
     * falls back to displayName when it is empty.
     */
    public void setData(String uuid,String mainUuid,String displayName){
        this.sceneId = uuid;
        this.mainUuid = mainUuid;
        this.displayName = displayName;
        cameraParams = new SecPlayerParams();
        cameraParams.uuid = mainUuid;
        cameraParams.displayName = displayName;
        if(TextUtils.isEmpty(cameraParams.nickname)){
            cameraParams.nickname = this.displayName;
        }
    }

    /**
     * mainUuid is replaced by the intent's "uuid" extra, so every request sent from here uses that
     * value rather than the one passed to setData. playerFragment must already exist, which means
     * setViews built it from a non-null cameraParams. The device list is requested only after the
     * detail reply arrives (see requestDeviceDetail). cameraList is reset to hold just the main
     * camera, and the device tiles then append the scene cameras.
     */
    public void initData(){
        mainUuid = activity.getIntent().getStringExtra("uuid");
        playerFragment.setmUUID(mainUuid);

        querySceneModeList(sceneId);

        requestDeviceStatus();
        requestDeviceDetail();
        if(cameraList != null){
            cameraList.clear();
        }else {
            cameraList = new ArrayList<>();
        }
        cameraList.add(cameraParams);

    }
    /**
     * Returning true from onBackStack marks the title bar's back press as handled by back().
     */
    private void initTitleBar() {
        if (titleBar != null) {
            titleBar.setTitle(displayName);//设备名称
            titleBar.setBackListener(new OnTitleBarListener() {
                @Override
                public boolean onBackStack() {
                    back();
                    return true;
                }
            });
        }
    }

    /**
     * In portrait, back closes the activity unless it is already finishing. In any other requested
     * orientation it only leaves full screen, so the first back press from full screen never
     * closes the page.
     */
    private void back() {
        if (isPortrait()) {
            if (!ActivityUtils.isActivityFinished(activity)) {
                activity.finish();
            }
        } else {
            toggleFullScreen();
        }
    }
    /**
     * The uuid is recorded first. If SecHome's device list does not yet contain it, it stays
     * pending, and querySceneDevices calls this method again after the next successful parse. A
     * match navigates at once and clears the pending uuid.
     */
    public void goToDeviceDetail(String deviceUuid) {
        pendingDeviceUuid = deviceUuid;
        for (SecSceneDevice device: SecHome.getInstance().getSceneDeviceList()) {
            if (device.uuid.equals(deviceUuid)) {
                navigateToDevice(device);
                break;
            }
        }
    }
    /**
     * Builds a router URL whose query carries the device's model, uuid and name, the scene's
     * mainUuid and the H5 environment. The device name is sent as both name and displayName.
     */
    private void navigateToDevice(SecSceneDevice deviceInfo) {
        URL url = new URL("https://api.alink.aliyun.com/common/router");

        url.addParameter("model", deviceInfo.getModel());
        url.addParameter("uuid", deviceInfo.getUuid());
        url.addParameter("mainUuid", mainUuid);
        url.addParameter("name", deviceInfo.getName());
        url.addParameter("displayName", deviceInfo.getName());
        url.addParameter("env", AConfigure.getH5Env());

        ARouter.navigate(activity, url.toString());
        pendingDeviceUuid = null;
    }
    /**
     * The player views and the list are looked up on the activity, not on rootView. rootView only
     * anchors the camera picker popup.
     */
    private void initViews() {

        playerLayout = (RelativeLayout) activity.findViewById(AppResources.ViewIds.sec_home_player);
        playerTempLayout = (RelativeLayout) activity.findViewById(AppResources.ViewIds.sec_home_player_temp);
        playerViewLayout = (RelativeLayout) activity.findViewById(AppResources.ViewIds.sec_home_player_view);
        playerText = (TextView) activity.findViewById(AppResources.ViewIds.sec_home_player_text);
        playerNameView = activity.findViewById(AppResources.ViewIds.sec_home_player_name);
        uiList = activity.findViewById(AppResources.ViewIds.sec_home_ui_list);

        loadingDialog = new LoadingDialog(activity);
        popWindow = new DevicePopWindow(activity);
        popWindow.setOnPopEventListener(new DevicePopWindow.OnPopEventListener() {
            @Override
            public void onItemClick(SecPlayerParams item) {
                // note: item 为 null 表示 pop 被关闭了， 不为null 表示选择切换某个摄像头进行播放。
                if (item == null) {
                    popWindow.dismiss();
                } else {
                    // Choosing the camera that is already playing only closes the picker and shows
                    // a toast. Any other camera rebuilds the player through showPlayer before the
                    // picker closes.
                    if (currentPlayerParams != null && currentPlayerParams.uuid.equals(item.uuid)) {
                        popWindow.dismiss();
                        Toast.makeText(activity,
                                activity.getString(AppResources.StringRes.sec_home_pop_current_camera), Toast.LENGTH_SHORT).show();
                    } else {
                        showPlayer(item);
                        popWindow.dismiss();
                    }
                }
            }
        });

        playerNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when there is more than one camera. With only the main
                // camera, tapping the name does nothing.
                if (cameraList != null && cameraList.size() > 1) {
                    popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        if (settingItem != null) {
            settingItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentMode is sent as text, so the settings screen receives "-1" before any
                    // mode is known.
                    SecSettingModeActivity.launch(activity,mainUuid,""+currentMode);
                }
            });
        }

        initTitleBar();
        // The main camera's player is built right away. The device-detail reply can later hide the
        // player area when the model is not a camera.
        showPlayer(cameraParams);

    }
    /**
     * Asks MTop for the main device's detail. A model containing SECURITY_IPCAMERA shows the
     * player and its spacer; any other model hides both; a reply without "model" leaves them
     * unchanged. Only after that does the success path query the scene devices, so
     * updateDeviceItem sees the final player visibility, which drives its camera counts and
     * placeholder tile. On failure only the loading dialog is dismissed, and no device tiles are
     * requested.
     */
    private void requestDeviceDetail() {
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetdetailRequest detailRequest = new MtopAlinkAppCoreDeviceGetdetailRequest();
        detailRequest.setUuid(mainUuid);

        MTopBusiness.IListener listener = new MTopBusiness.IListener(){

            @Override
            public void onSuccess(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
                JSONObject data = JSONObject.parseObject(mTopResponse.data.data.toString());
                if(data.containsKey("model")){
                    if(data.getString("model").contains("SECURITY_IPCAMERA")){
                        playerLayout.setVisibility(View.VISIBLE);
                        playerTempLayout.setVisibility(View.VISIBLE);
                    }else {
                        playerLayout.setVisibility(View.GONE);
                        playerTempLayout.setVisibility(View.GONE);
                    }
                }
                querySceneDevices(sceneId);
            }

            @Override
            public void onFailed(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
                dismissLoading();
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        };

        mTopBusiness.setListener(listener);
        mTopBusiness.request(detailRequest,null);
    }
    /**
     * Fetches the main device's online state through getDeviceStatus. The scene's device and
     * online counts come from SecHome's scene map, keyed by the scene id parsed as an int. The
     * main device is added to the total, and also to the online count when it is "on". Example:
     * devCount 3 and onlineCount 2 give "3","4" when on and "2","4" when off. A missing
     * onlineState or any other value leaves the status text unchanged.
     */
    private void requestDeviceStatus() {

        ALinkBusiness.IListener listener = new ALinkBusiness.IListener(){

            @Override
            public void onSuccess(ALinkRequest alinkRequest, ALinkResponse alinkResponse) {

                if (alinkResponse == null || alinkResponse.getResult() == null) {
                    return;
                }

                ALog.d("SecSceneDetailPresenter", "getDeviceStatus success:" + JSON.toJSONString(
                        alinkResponse.getResult()));

                if(SecHome.getInstance().getSceneMap()!= null){
                    // parseInt throws NumberFormatException when sceneId is not a plain integer.
                    // When the scene map is null or has no entry, the counts keep their previous
                    // values, which start at 0.
                    SecScene secScene = SecHome.getInstance().getSceneMap().get(Integer.parseInt(sceneId));
                    if(secScene != null){
                        deviceCount = secScene.devCount;
                        onlineCount = secScene.onlineCount;
                    }
                }
                JSONObject data = JSON.parseObject(
                        alinkResponse.getResult().data.toString());
                if (data.containsKey("onlineState")) {
                    JSONObject onlineStatus = data.getJSONObject("onlineState");
                    if (onlineStatus.containsKey("value")) {
                        String value = onlineStatus.getString("value");
                        if ("on".equals(value)) {
                            statusText.setText(AppResources.StringRes.sec_scene_watching);
                            if(modeDetailItem != null){
                                modeDetailItem.setModeNum(""+(onlineCount + 1), ""+ (deviceCount + 1));
                            }
                        } else if ("off".equals(value)) {

                            statusText.setText(AppResources.StringRes.sec_scene_device_offline);
                            if(modeDetailItem != null){

                                modeDetailItem.setModeNum(""+(onlineCount + 0), ""+ (deviceCount + 1));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(ALinkRequest alinkRequest, ALinkResponse alinkResponse) {
                ALog.d("SecSceneDetailPresenter", "getDeviceStatus fail:" + JSON.toJSONString(
                        alinkResponse.getResult()));
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        };

        ALinkBusiness business = new ALinkBusiness(listener);

        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        Map<String, String> params = new HashMap<>();
        params.put("uuid", mainUuid);
        request.setParams(params);
        business.request(request);
    }
    /**
     * A null param leaves the current player untouched. Otherwise a new fragment replaces the one
     * in the player container each time.
     */
    private void showPlayer(SecPlayerParams param) {

        boolean ptz = false;
        String ipAddress = null;
        String ssid = null;
        if (param != null) {
            currentPlayerParams = param;
            if (param.nvExtData != null) {
                String nvExtData = param.nvExtData;
                if (nvExtData != null) {
                    // nvExtData is a JSON string holding "ptz", "ratio" and "wifiInfo". The ratio
                    // read here drives updatePlayerLayout. An empty or malformed one is skipped.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = JSON.parseObject(nvExtData);
                    } catch (Exception e) {
                    }
                    if (jsonObject == null) {
                        jsonObject = new JSONObject();
                    }
                    // ptz is true only when the string is exactly "true". ratio is reassigned only
                    // when nvExtData is present. So a camera without nvExtData keeps the previous
                    // camera's ratio, and one whose JSON lacks "ratio" resets it to null, which
                    // means 4:3.
                    ptz = ("true".equals(jsonObject.getString("ptz")));
                    ratio = jsonObject.getString("ratio");
                    String wifiInfo = jsonObject.getString("wifiInfo");
                    // wifiInfo is itself a JSON string. Its ip and wifiName go into IPCDeviceInfo,
                    // and a parse failure leaves both null.
                    if (!StringUtils.isEmpty(wifiInfo)) {
                        try {
                            JSONObject json = JSON.parseObject(wifiInfo);
                            ipAddress = json.getString("ip");
                            ssid = json.getString("wifiName");
                        } catch (Exception e) {

                        }

                    }
                }
            }
            // Showing any camera makes the player area visible, even if the detail reply had
            // hidden it.
            playerTempLayout.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.VISIBLE);
            deviceInfo = new IPCDeviceInfo(param.uuid,param.name,ptz,ssid,ipAddress,null,null,true);
            playerFragment = VideoPlayerFragment.newInstance(deviceInfo,100);
            playerFragment.setCallback(new VideoPlayerFragment.Callback() {
                @Override
                public void onScreenSizeButtonClick() {
                    toggleFullScreen();
                }
            });
            playerText.setText("我的摄像头");
            // commitAllowingStateLoss lets the swap run even after the activity saved its state,
            // at the risk that the swap is not restored.
            activity.getFragmentManager().beginTransaction().replace(playerViewLayout.getId(), playerFragment).commitAllowingStateLoss();
            // Resizes the new fragment at once for the current requested orientation and ratio.
            updatePlayerLayout();
        }

    }
    /**
     * Flips both the fragment's full-screen state and the requested orientation. The layout resize
     * follows in updatePlayerLayout, reached through onConfigChanged.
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
     * In portrait, width is the screen width and height is width times the ratio. Example: 1080px
     * gives 810 for 4:3 and 607 for 16:9, plus the instruction bar height for the container. In
     * landscape, 16:9 fits whichever screen side limits first: 2340x1080 (0.46 < 0.5625) gives
     * 1920x1080, and 1440x1080 gives 1440x810. Otherwise height fills the screen and width is
     * height/0.75, e.g. 1080 gives 1440.
     */
    private void updatePlayerLayout() {

        // Returns without effect until showPlayer has created a fragment.
        if (playerFragment == null) {
            return;
        }
        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
        if (playerParams == null) {
            return;
        }
        if (isPortrait()) {
            // This cast requires the spacer's parent to be a LinearLayout.
            LinearLayout.LayoutParams playerTempParams = (LinearLayout.LayoutParams) playerTempLayout.getLayoutParams();

            int screenWidth = PlayerUtil.getScreenWidthInPixel(activity);
            // 竖直模式下宽高 默认 4：3
            float ratioValue = 0.75F;
            int width = screenWidth;
            int height ;
            if (!TextUtils.isEmpty(this.ratio)) {
                if (this.ratio.equals("4:3")) {
                    ratioValue = 0.75F;
                } else if (this.ratio.equals("16:9")) {
                    ratioValue = 0.5625F;
                }
            }

            height = (int) (screenWidth * ratioValue);

            playerFragment.setPlayerViewLayout(width, height);
            int totalHeight = height + activity.getResources().getDimensionPixelSize(AppResources.DimenResources.ipc_instruction_bar_height);

            // The sizes are applied just before the next draw. The listener removes itself, so it
            // runs only once per call instead of on every frame.
            playerLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Fixed 180dp top offset in portrait. Landscape resets it to 0 so the player
                    // can fill the screen.
                    playerParams.topMargin = ActivityUtils.dip2px(180);
                    playerParams.width = screenWidth;
                    playerParams.height = totalHeight;
                    playerTempParams.width = screenWidth;
                    playerTempParams.height = totalHeight;
                    playerLayout.setLayoutParams(playerParams);
                    playerTempLayout.setLayoutParams(playerTempParams);
                    playerLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            uiList.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
            playerNameView.setVisibility(View.VISIBLE);

            playerFragment.exitFullScreen(activity);
        } else {
            playerFragment.showFullScreen(activity);

            int screenWidth = PlayerUtil.getScreenWidthInPixel(activity);
            int screenHeight = PlayerUtil.getScreenHeightInPixel(activity);
            // 横屏模式： 根据屏幕的宽高 计算出播放器最大尺寸
            int resultWidth ;
            int resultHeight ;
            // 横屏模式下宽高比 默认 4：3
            float ratioValue = (float) (screenHeight * 1.0 / (screenWidth));
            if (!TextUtils.isEmpty(this.ratio) && this.ratio.equals("16:9")) {
                if (ratioValue < 0.5625F) {
                    resultHeight = screenHeight;
                    resultWidth = (int) (resultHeight / 0.5625F);
                } else {
                    resultWidth = screenWidth;
                    resultHeight = (int) (resultWidth * 0.5625F);
                }
            } else {
                resultHeight = screenHeight;
                resultWidth = (int) (resultHeight / 0.75F);
            }
            playerParams.topMargin = 0;

            playerParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            playerParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            playerLayout.setLayoutParams(playerParams);
            playerFragment.setPlayerViewLayout(resultWidth, resultHeight);
            uiList.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            playerNameView.setVisibility(View.GONE);
        }
    }
    /**
     * Reads the requested orientation, not the current configuration. Any request other than
     * portrait, including unspecified, counts as landscape here.
     */
    private boolean isPortrait() {
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 查询场景的模式
     */
    private void querySceneModeList(String sceneId) {
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.querySceneModeList");
        Map<String, Object> params = new HashMap<>();
        params.put("sceneId", sceneId);
        request.setParams(params);

        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {

            @Override
            public boolean needUISafety() {
                return true;
            }

            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                JSONObject jsonObject = ALinkResponse.getJSONObject(response);
                if (jsonObject == null) {
                    sendResultMessage(101);
                    return;
                }
                try {
                    if (1000 == jsonObject.getJSONObject("result").getInteger("code")) {
                        SecHome.getInstance().parseModeList(jsonObject.getJSONObject("result").getJSONArray("data"));
                        if (messageHandler != null) {
                            messageHandler.sendEmptyMessage(201);
                        }
                        return;
                    }
                } catch (Exception e) {
                    sendResultMessage(101);
                }

                sendResultMessage(101);
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                sendResultMessage(101);
            }
        });
        business.request(request);
    }
    // 101：模式列表查询失败，102：设备列表查询失败
    private void sendResultMessage(int messageType) {
        switch (messageType) {
            case 101:
                if (messageHandler != null) {
                    messageHandler.sendEmptyMessage(204);
                }
                break;
            case 102:
                if (messageHandler != null) {
                    messageHandler.sendEmptyMessage(205);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Runs only after the device-detail reply. A result code of 1000 stores the devices in SecHome
     * and posts 206 to rebuild the tiles. Any other outcome posts 205, which refreshes the picker
     * with the current cameraList.
     */
    private void querySceneDevices(String sceneId) {
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.querySceneDevices");
        Map<String, Object> params = new HashMap<>();
        params.put("sceneId", sceneId);
        request.setParams(params);

        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {

            @Override
            public boolean needUISafety() {
                return true;
            }

            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                JSONObject jsonObject = ALinkResponse.getJSONObject(response);
                if (jsonObject == null) {
                    sendResultMessage(102);
                    return;
                }
                try {
                    if (1000 == jsonObject.getJSONObject("result").getInteger("code")) {
                        SecHome.getInstance().parseDeviceList(jsonObject.getJSONObject("result").getJSONArray("data"));
                        if (messageHandler != null) {
                            messageHandler.sendEmptyMessage(206);
                        }

                        // The device list has just been replaced, so a uuid that goToDeviceDetail
                        // could not find earlier is searched again.
                        if (pendingDeviceUuid != null) {
                            goToDeviceDetail(pendingDeviceUuid);
                        }
                        return;
                    }
                } catch (Exception e) {

                }
                sendResultMessage(102);
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                sendResultMessage(102);
            }
        });
        business.request(request);
    }
    /**
     * Copied from the scene in requestDeviceStatus; both stay 0 until a scene entry is found.
     */
    private int onlineCount;
    private int deviceCount;
    /**
     * Rebuilds one tile per mode, each an equal share of the screen width; for example, 1080px
     * across 4 modes gives 270px each. A null or empty mode list leaves the current tiles
     * untouched. Tiles are stored by mode type, so two modes of the same type both appear on
     * screen but only the last one can be found by type.
     */
    public void updateModeItem(){

        if(SecHome.getInstance().getSceneModeList() != null && !SecHome.getInstance().getSceneModeList().isEmpty()){

            int itemWidth = screenWidth/SecHome.getInstance().getSceneModeList().size();
            if(modeItems == null){
                modeItems = new HashMap<>();
            }else {
                modeItems.clear();
            }
            if(modeContainer != null){
                modeContainer.removeAllViews();
            }

            // One LayoutParams instance is shared by every mode tile.
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(itemWidth, ActivityUtils.dip2px(79));
            // Declared outside the loop, so a mode whose type is not 0 to 3 reuses the previous
            // mode's icon and name, or -1 and "" for the first mode.
            int modeIcon = -1;
            String modeName = "";
            for (SecSceneMode mode : SecHome.getInstance().getSceneModeList()){
                ModeItem modeItem = new ModeItem(activity);
                modeItem.setLayoutParams(linearParams);
                if(mode.type == 0){
                    modeIcon = AppResources.DrawableResources.sec_home_mode_home;
                    modeName = activity.getString(AppResources.StringRes.sec_setting_mode_home);
                }else if(1 == mode.type){
                    modeIcon = AppResources.DrawableResources.sec_home_mode_leave;
                    modeName = activity.getString(AppResources.StringRes.sec_setting_mode_leave);
                }else if(2 == mode.type){
                    modeIcon = AppResources.DrawableResources.sec_home_mode_sleep;
                    modeName = activity.getString(AppResources.StringRes.sec_setting_mode_sleep);
                }else if(3 == mode.type){
                    modeIcon = AppResources.DrawableResources.sec_home_mode_custom;
                    modeName = activity.getString(AppResources.StringRes.sec_setting_mode_escape);
                }

                modeItem.setupView(modeName,modeIcon);
                modeItem.setModeEventListener(new ModeItem.OnModeEventListener() {
                    @Override
                    public void onItemClick(View view) {
                        if(modeItems != null){
                            int mode = -1;
                            int modeToast = -1;
                            boolean toast = false;
                            // Finds the tile whose root view was tapped, unchecks the tile of the
                            // previous mode, checks the tapped one and copies its title into the
                            // detail item. If no tile matches, mode stays -1 and none of the
                            // branches below runs.
                            Iterator iterator = modeItems.entrySet().iterator();
                            while(iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                ModeItem item = (ModeItem)entry.getValue();
                                if(item.getRootLayout().equals(view)){
                                    if(currentMode != -1){
                                        modeItems.get(currentMode).setChecked(false);
                                    }
                                    mode = (Integer)entry.getKey();
                                    item.setChecked(true);
                                    modeDetailItem.setName(item.getTitleText());
                                }
                            }

                            // Modes 0, 2 and 3 cancel any leave countdown, prepare a toast and
                            // report the new mode. Tapping the mode that is already active returns
                            // early from every branch.
                            if(mode == 0){
                                if(currentMode == mode){
                                    return;
                                }else {
                                    currentMode = mode;
                                    modeToast = AppResources.StringRes.sec_setting_mode_home_toast;
                                    toast = true;
                                    //取消设防倒计时
                                    SecHome.getInstance().cancelModeLeave(mainUuid);
                                }
                            }else if(1 == mode){
                               // Leave mode starts a 60-second countdown, both on screen and in
                               // SecHome. It sets neither toast nor modeToast, so updateSceneMode
                               // and setDeviceArmStatus are not called here for it.
                               if(currentMode == mode){
                                   return;
                               }else {
                                   currentMode = mode;
                                   //开始设防倒计时
                                   showLeaveCountdown(60);
                                   SecHome.getInstance().startModeLeave(currentMode,mainUuid,60);
                               }

                            }else if(2 == mode){
                                if(currentMode == mode){
                                    return;
                                }else {
                                    currentMode = mode;
                                    modeToast = AppResources.StringRes.sec_setting_mode_sleep_toast;
                                    toast = true;
                                    SecHome.getInstance().cancelModeLeave(mainUuid);
                                }
                            }else if(3 == mode){
                                if(currentMode == mode){
                                    return;
                                }else {
                                    currentMode = mode;
                                    modeToast = AppResources.StringRes.sec_setting_mode_escape_toast;
                                    toast = true;
                                    SecHome.getInstance().cancelModeLeave(mainUuid);
                                }
                            }

                            // Here toast also means "report the mode": SecHome records it and the
                            // device receives it as OnOff_Arm.
                            if(toast){
                                SecHome.getInstance().updateSceneMode(currentMode);
                                setDeviceArmStatus(currentMode,mainUuid);
                            }
                            if(modeToast != -1){
                                Toast.makeText(activity,activity.getString(modeToast),Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
                modeItems.put(mode.type,modeItem);
                modeContainer.addView(modeItem);
                // The mode with status 1 becomes currentMode and is shown checked, but only when a
                // detail item was supplied.
                if(mode.status == 1){
                    if(modeDetailItem != null){
                        currentMode = mode.type;
                        modeDetailItem.setName(mode.name);
                        modeItem.setChecked(true);
                    }

                }
            }
        }

    }
    /**
     * Lays out device tiles two per row. index counts the tiles placed so far; each odd index
     * opens a new row. A device with an unknown model undoes its increment and is skipped, so
     * pairs stay aligned. A null model is still placed, with a null type and the previous device's
     * icon. Example: 3 devices fill rows {1,2} and {3}, and the add tile then joins row {3}.
     */
    public void updateDeviceItem(){
        if(SecHome.getInstance().getSceneDevMap() != null){
            if(deviceContainer != null){
                deviceContainer.removeAllViews();
            }
            hasCameraDevice = false;
            int itemWidth = screenWidth/2;
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(itemWidth, ActivityUtils.dip2px(79));
            int index = 0;
            LinearLayout linearLayout = null;
            int deviceIcon = -1;
            for (Map.Entry<String, SecSceneDevice> entry : SecHome.getInstance().getSceneDevMap().entrySet()) {
                index = index + 1;
                SecSceneDevice device = entry.getValue();
                if(index % 2 == 1 || index == 1){
                    linearLayout = new LinearLayout(activity);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    deviceContainer.addView(linearLayout);
                }

                DeviceItem deviceItem = new DeviceItem(activity);
                deviceItem.setLayoutParams(linearParams);

                String modelType = null;
                String modelName = null;
                if(device.model != null){
                    if(device.model.contains("SECURITY_IRDETECTOR")){
                        deviceIcon = AppResources.DrawableResources.sec_home_device_body_detection;
                        modelType = "SECURITY_IRDETECTOR";
                        modelName = "人体检测";
                    }else if(device.model.contains("SECURITY_IPCAMERA")){
                        deviceIcon = AppResources.DrawableResources.sec_home_device_camera;
                        hasCameraDevice = true;
                        modelType = "SECURITY_IPCAMERA";
                        modelName = "摄像头";

                        // Every camera device is appended to cameraList. Repeated calls append
                        // again, because only initData clears the list.
                        SecPlayerParams playerParams = new SecPlayerParams();
                        playerParams.nickname = device.displayName;
                        playerParams.uuid = device.uuid;
                        if(cameraList != null){
                            cameraList.add(playerParams);
                        }

                    }else if(device.model.contains("SECURITY_REMOTE")){
                        deviceIcon = AppResources.DrawableResources.sec_home_device_remote_control;
                        modelType = "SECURITY_REMOTE";
                        modelName = "远控";
                    }else if(device.model.contains("SECURITY_MAGNET")){
                        deviceIcon = AppResources.DrawableResources.sec_home_device_door_contact;
                        modelType = "SECURITY_MAGNET";
                        modelName = "窗磁";
                    }else if(device.model.contains("SECURITY_SMARTDOOR")){
                        deviceIcon = AppResources.DrawableResources.sec_scene_device_smart_door;
                        modelType = "SECURITY_SMARTDOOR";
                        modelName = "智能锁";
                    }else {
                        index = index - 1;
                        continue;
                    }
                }

                // Tiles in the first row (index 1 or 2) show a top divider.
                if(index == 1 || index == 2){
                    deviceItem.setTopLineVisible();
                }
                final String finalType = modelType;
                final String finalModel = modelName;
                // The == check works for the camera branch because modelType was assigned that
                // same string literal. While the player is visible, the main device counts as one
                // more camera, online and total, and the list opens with request code 101 instead
                // of 102.
                if(playerLayout.getVisibility() == View.VISIBLE && modelType == "SECURITY_IPCAMERA"){
                    deviceItem.setupView(modelName,device.onLineDev + 1, device.totalDev + 1,deviceIcon);
                    deviceItem.setOnDeviceItemEventListener(new DeviceItem.OnDeviceItemEventListener() {
                        @Override
                        public void onItemClick(View view) {
                            SecDeviceListActivity.launch(activity,finalType,sceneId,device.uuid,mainUuid,finalModel,101);
                        }
                    });
                }else {
                    deviceItem.setupView(modelName,device.onLineDev, device.totalDev,deviceIcon);
                    deviceItem.setOnDeviceItemEventListener(new DeviceItem.OnDeviceItemEventListener() {
                        @Override
                        public void onItemClick(View view) {
                            SecDeviceListActivity.launch(activity,finalType,sceneId,device.uuid,mainUuid,finalModel,102);
                        }
                    });
                }

                if(linearLayout != null){
                    linearLayout.addView(deviceItem);
                }
            }
            //未加过摄像头
            if(!hasCameraDevice && playerLayout.getVisibility() == View.VISIBLE){
                index = index + 1;
                if(index % 2 == 1 || index == 1){
                    linearLayout = new LinearLayout(activity);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    deviceContainer.addView(linearLayout);
                }
                DeviceItem deviceItem = new DeviceItem(activity);
                deviceItem.setLayoutParams(linearParams);
                deviceItem.setupView("摄像头",1,1, AppResources.DrawableResources.sec_home_device_camera);
                deviceItem.setOnDeviceItemEventListener(new DeviceItem.OnDeviceItemEventListener() {
                    @Override
                    public void onItemClick(View view) {
                        SecDeviceListActivity.launch(activity,"SECURITY_IPCAMERA",sceneId,mainUuid,mainUuid,"摄像头",101);
                    }
                });
                if(linearLayout != null){
                    linearLayout.addView(deviceItem);
                }
            }
            // An even count means the last row is full, or no tiles were placed, so the add tile
            // opens a new row.
            if(index % 2 == 0){
                linearLayout = new LinearLayout(activity);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                deviceContainer.addView(linearLayout);
            }

            DeviceItem deviceItem = new DeviceItem(activity);
            deviceItem.setLayoutParams(linearParams);
            deviceItem.setupView(activity.getString(AppResources.StringRes.sec_home_mode_add_device),-1,-1, AppResources.DrawableResources.sec_home_device_add);
            // The add tile shows the top divider only when it lands in the first row, i.e. after 0
            // or 1 other tiles.
            if(index == 0 || index == 1){
                deviceItem.setTopLineVisible();
            }
            deviceItem.setOnDeviceItemEventListener(new DeviceItem.OnDeviceItemEventListener() {
                @Override
                public void onItemClick(View view) {
                    // The dialog is closed by queryProductList's callbacks.
                    if(loadingDialog != null){
                        loadingDialog.show();
                    }
                    queryProductList();
                }
            });
            if(linearLayout != null){
                linearLayout.addView(deviceItem);
            }
        }

        // The picker is refreshed even when the device map is null, using whatever cameraList
        // holds.
        if (popWindow != null) {
            popWindow.initData(cameraList);
        }

    }
    /**
     * The host calls this after a configuration change so the player is re-sized for the new
     * requested orientation.
     */
    public void onConfigChanged() {

        updatePlayerLayout();

    }
    /**
     * The registration is keyed by mainUuid at the time of the call. unRegisterListener removes by
     * the same key, so both must run with the same mainUuid. Note that initData can replace
     * mainUuid.
     */
    public void registerListener(){
        SecHome.getInstance().registerModeLeaveListener(mainUuid, new SecHome.OnModeLeaveListener() {
            @Override
            public void onLeaveTime(int time) {
                showLeaveCountdown(time);
            }
        });
    }
    public void unRegisterListener(){

        SecHome.getInstance().unRegisterModeLeaveListener(mainUuid);
    }

    /**
     * A positive time shows the remaining seconds through the countdown format string; zero or
     * less hides the text.
     */
    private void showLeaveCountdown(int time) {
        if (countdownText != null) {
            if (time > 0) {
                if(countdownText.getVisibility() != View.VISIBLE){
                    countdownText.setVisibility(View.VISIBLE);
                }
                String text = String.format(activity.getString(AppResources.StringRes.sec_setting_mode_leave_countdown), time+"");
                countdownText.setText(text);
            } else {
                if(countdownText.getVisibility() == View.VISIBLE){
                    countdownText.setVisibility(View.GONE);
                }

            }
        }
    }
    public void onBackPress() {
        back();
    }
    /**
     * 设置设备的布撤防状态 OnOff_Arm
     * */
    private void setDeviceArmStatus(int modeId, String uuid ) {
        ALinkRequest request = new ALinkRequest("setDeviceStatus");

        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        int value = modeId;
        params.put("OnOff_Arm", value);

        List<String> list = new ArrayList<String>(2);
        list.add("OnOff_Arm");
        params.put("attrSet", list);
        request.setParams(params);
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
     * Fetches the products tagged support_security_context. With result code 1000, they are stored
     * in SecHome and 203 is posted to open the add-device flow. Any other code or a parse failure
     * closes the dialog and does nothing more.
     */
    private void queryProductList() {
        ALinkRequest request = new ALinkRequest();
        request.setMethod("app.core.model.queryProductListByTag");
        Map<String, Object> params = new HashMap<>();
        params.put("tag", "support_security_context");
        request.setParams(params);

        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {

            @Override
            public boolean needUISafety() {
                return true;
            }

            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
                JSONObject jsonObject = ALinkResponse.getJSONObject(response);
                if (jsonObject == null) {
                    return;
                }
                try {
                    if (1000 == jsonObject.getJSONObject("result").getInteger("code")) {
                        SecHome.getInstance().parseProductList(jsonObject.getJSONObject("result").getJSONArray("data"));
                        if (messageHandler != null) {
                            messageHandler.sendEmptyMessage(203);
                        }
                        return;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                dismissLoading();
            }
        });
        business.request(request);
    }
    private void dismissLoading(){
        if(loadingDialog != null){
           loadingDialog.dismiss();
        }
    }
    /**
     * Runs on the main thread through messageHandler. Each message code comes from the network
     * callbacks above.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 201:

                updateModeItem();
                break;
            case 206:

                updateDeviceItem();
                break;
            case 204:
                if(modeDetailItem != null){
                    modeDetailItem.setName(activity.getString(AppResources.StringRes.sec_home_mode_detail_name));
                }
                break;
            case 205:
                if (popWindow != null) {
                    popWindow.initData(cameraList);
                }
                break;
            case 203:
                    // The success listener and the sub-device implementation are registered on the
                    // AddDevicesBusiness singleton before navigating, so the add flow can use
                    // them. Unlike navigateToDevice, this route fixes env to "release".
                    SecSubDeviceSuccListener succListener = new SecSubDeviceSuccListener(mainUuid);
                    AddDevicesBusiness.getInstance().setSuccListener("AddSecSubSuccListener",succListener);
                    AddDevicesBusiness.getInstance().setAddSecSubDeviceImp(new AddSecSubDeviceImp(mainUuid,sceneId));
                    URL url = new URL("alink://alinkadddevice/addspecial.html");
                    url.addParameter("type", "sec");
                    url.addParameter("env", "release");
                    url.addParameter("uuid", mainUuid);
                    url.addParameter("sceneId",sceneId);
                    ARouter.navigate(activity, url.toString());
                break;
            default:
                break;
        }
    }
}
