/*
 * Puts a camera's video player into a given layout and drives one button that links a second
 * camera, by uuid, to the associatedCameras property of the player's device. setViews must run
 * first: it wires the click, adds and sizes the player fragment, reads a cached scene id, then
 * fetches the property list. Network callbacks change the shared state field and post message
 * codes to a main-looper handler, and handleMessage turns those codes into button text, enabled
 * flag and toasts. A click saves only when the last load set state to STATE_SHOW_RELATED_CAMERA.
 * After a save, a known scene id triggers a scene bind before success is reported.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.ipc.bean.IPCDeviceInfo;
import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecPlayerParams;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CameraBindController implements CommonHandler.MessageHandler {
    private Button button;
    private RelativeLayout layout;
    private VideoPlayerFragment playerFragment;

    private Activity activity;
    /**
     * uuid of the camera to link; it is appended to the property list of playerParams.uuid, not
     * stored on this uuid's own device.
     */
    private String cameraUuid;
    private SecPlayerParams playerParams;
    private IPCDeviceInfo deviceInfo;
    /**
     * Aspect string read from nvExtData. Only "4:3" and "16:9" are matched; any other value or
     * null takes the 4:3 height in portrait and the 4:3 width rule in landscape.
     */
    private String ratio;
    /**
     * -1 means SecHome's cache had no scene id for the player's uuid; in that case a successful
     * property save reports success without calling bindSceneDevice.
     */
    private int sceneId = -1;
    /**
     * Sent as devName when bindSceneDevice binds cameraUuid to the scene.
     */
    private String sceneDeviceName;

    private int state;//当前状态
    private String associatedCameras;//关联的摄像头列表
    /**
     * Values of state. The field starts at 0, which matches none of them, so the button click does
     * nothing until a load calls resetState; a failed fetch or a parse exception in
     * loadAssociatedCameras leaves it at 0.
     */
    private final static int STATE_SHOW_RELATED_CAMERA = 101;
    private final static int STATE_UPDATE_RELATED_CAMERA = 102;
    private final static int STATE_UPDATE_RELATED_CAMERA_SUCCESS = 103;

    /**
     * Message codes posted to handler and read by handleMessage; they are a separate range from
     * the STATE_ values and are never stored in state.
     */
    private final static int SHOW_RELATED_CAMERA = 201;
    private final static int UPDATE_RELATED_CAMERA = 202;
    private final static int UPDATE_RELATED_CAMERA_SUCCESS = 203;
    private final static int UPDATE_RELATED_CAMERA_FAIL = 204;

    /**
     * Built on the main looper with this controller as its MessageHandler, so request callbacks
     * post a code here instead of touching the views themselves.
     */
    private CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);

    public CameraBindController() {

    }

    /**
     * Stores the views and ids, then runs three steps in this order: the click listener, the
     * player (which needs layout and params), and the scene-id read that starts the property
     * fetch. params must not be null, because loadSceneId reads params.uuid without a check.
     */
    public void setViews(Activity activity, RelativeLayout layout, Button button, SecPlayerParams params, String uuid, String devName) {
        this.activity = activity;
        this.layout = layout;
        this.button = button;
        this.playerParams = params;
        this.cameraUuid = uuid;
        this.sceneDeviceName = devName;

        bindClick();
        setupPlayer();
        loadSceneId();
    }

    private void bindClick() {
        if (null != button) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the not-yet-linked state acts. Disabling the button and moving to
                    // STATE_UPDATE_RELATED_CAMERA blocks repeated saves; only the failure path
                    // returns state to STATE_SHOW_RELATED_CAMERA, so after a success later clicks
                    // stay ignored.
                    if (STATE_SHOW_RELATED_CAMERA == state) {
                        state = STATE_UPDATE_RELATED_CAMERA;
                        button.setEnabled(false);
                        saveAssociatedCamera(playerParams.uuid, cameraUuid);
                    }
                }
            });
        }
    }

    private void setupPlayer() {
        // Without a layout or params no player is added, and updateLayout then returns early
        // because playerFragment stays null.
        if (null == layout || null == playerParams) {
            return;
        }

        //设置播放器参数
        String nvExtData = null;
        boolean ptz = false;
        String wifiName = null;
        String ip = null;
        // nvExtData is JSON text. ptz is true only for the string "true", and wifiInfo is a nested
        // JSON string whose own parse errors are swallowed, leaving ip and wifiName null.
        if (null != playerParams.nvExtData) {
            nvExtData = playerParams.nvExtData;

            if (nvExtData != null) {
                JSONObject nvExtObject = JSON.parseObject(nvExtData);
                ptz = "true".equals(nvExtObject.getString("ptz"));
                ratio = nvExtObject.getString("ratio");
                String wifiInfo = nvExtObject.getString("wifiInfo");
                if (!StringUtils.isEmpty(wifiInfo)) {
                    try {
                        JSONObject jo = JSON.parseObject(wifiInfo);
                        ip = jo.getString("ip");
                        wifiName = jo.getString("wifiName");
                    } catch (Exception e) {}
                }
            }
        }
        deviceInfo = new IPCDeviceInfo(playerParams.uuid, playerParams.nickname,
                ptz, wifiName, ip, null, null, true);

        playerFragment = VideoPlayerFragment.newInstance(deviceInfo);
        // The player's screen-size button toggles full screen through this controller, which also
        // changes the requested orientation.
        playerFragment.setCallback(new VideoPlayerFragment.Callback() {
            @Override
            public void onScreenSizeButtonClick() {
                toggleFullScreen();
            }
        });
        //添加播放器
        activity.getFragmentManager().beginTransaction() //
                .add(layout.getId(), playerFragment) //
                .commitAllowingStateLoss();

        // Sizes the layout right away for the current requested orientation.
        updateLayout();
    }

    /**
     * Reads the scene id cached in SecHome for the player's uuid; a missing map or entry leaves
     * sceneId at -1. The property fetch starts only after this read, so sceneId is settled before
     * any click can trigger a save.
     */
    private void loadSceneId() {
        //缓存中获取加载中场景id
        if (SecHome.getInstance().getSceneIdMap() != null &&
                SecHome.getInstance().getSceneIdMap().get(playerParams.uuid) != null) {
            sceneId = SecHome.getInstance().getSceneIdMap().get(playerParams.uuid);
        }
        loadAssociatedCameras();
    }

    /**
     * Sends setDeviceProperty for uuid, with items[0].properties.associatedCameras.value set to
     * the last loaded list plus cameraUuid. For example, a loaded list ["a"] and cameraUuid "b"
     * send ["a","b"]; with no loaded list the value is just ["b"].
     */
    private void saveAssociatedCamera(String uuid, final String cameraUuid) {
        ALinkRequest request = new ALinkRequest("setDeviceProperty");

        JSONObject paramsJson = new JSONObject();
        JSONArray paramList = new JSONArray();
        JSONObject paramJson = new JSONObject();

        try {

            JSONObject params = new JSONObject();
            JSONArray values = null;

            // associatedCameras holds the JSON text kept by loadAssociatedCameras. A parse error
            // lands in the catch and posts the failure code, which re-enables the button.
            if (!TextUtils.isEmpty(associatedCameras)) {
                values = JSONArray.parseArray(associatedCameras);
            } else {
                values = new JSONArray();
            }

            if (values != null) {
                values.add(cameraUuid);
                params.put("value", values);
            }

            JSONObject properties = new JSONObject();
            properties.put("associatedCameras", params);

            paramJson.put("uuid", uuid);
            paramJson.put("properties", properties);
            paramList.add(paramJson);
            paramsJson.put("items", paramList);
            request.setParams(paramsJson);
            request.force = true;
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(UPDATE_RELATED_CAMERA_FAIL);
            }
            return;
        }

        ALinkBusiness.IListener businessListener = new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                // With a cached scene id, success is reported only after bindSceneDevice finishes.
                // The outer field cameraUuid holds the same value as the parameter passed in by
                // the click.
                if (sceneId != -1) {
                    bindSceneDevice(sceneId + "", CameraBindController.this.cameraUuid);
                } else {
                    state = STATE_UPDATE_RELATED_CAMERA_SUCCESS;
                    if (handler != null) {
                        handler.sendEmptyMessage(UPDATE_RELATED_CAMERA_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                if (handler != null) {
                    handler.sendEmptyMessage(UPDATE_RELATED_CAMERA_FAIL);
                }
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        };
        ALinkBusiness business = new ALinkBusiness(businessListener);
        business.request(request);
    }

    /**
     * Calls case.local.sceneDeviceAction with action bind, the scene id as a decimal string, the
     * camera uuid and sceneDeviceName. Its outcome posts the same success or failure codes that a
     * save without a scene would post.
     */
    private void bindSceneDevice(String sceneId, String uuid) {
        ALinkRequest aLinkRequest = new ALinkRequest();
        aLinkRequest.setMethod("case.local.sceneDeviceAction");
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "bind");
        params.put("sceneId", sceneId);
        params.put("uuid", uuid);
        params.put("devName", sceneDeviceName);
        aLinkRequest.setParams(params);

        ALinkBusiness.IListener aLinkListener = new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                state = STATE_UPDATE_RELATED_CAMERA_SUCCESS;
                if (handler != null) {
                    handler.sendEmptyMessage(UPDATE_RELATED_CAMERA_SUCCESS);
                }
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                if (handler != null) {
                    handler.sendEmptyMessage(UPDATE_RELATED_CAMERA_FAIL);
                }
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        };

        ALinkBusiness aLinkBusiness = new ALinkBusiness(aLinkListener);
        aLinkBusiness.request(aLinkRequest);

    }

    /**
     * Fetches getDeviceProperty for the player's uuid and walks
     * data.items[0].properties.associatedCameras.value. If cameraUuid is in that array, state
     * becomes STATE_UPDATE_RELATED_CAMERA_SUCCESS and SHOW_RELATED_CAMERA is posted. Every other
     * completed path, including a missing key or an empty array, goes through resetState.
     */
    private void loadAssociatedCameras() {
        ALinkRequest request = new ALinkRequest("getDeviceProperty");

        JSONObject paramsJson = new JSONObject();
        JSONArray paramList = new JSONArray();
        JSONObject paramJson = new JSONObject();
        paramJson.put("uuid", playerParams.uuid);
        paramList.add(paramJson);
        paramsJson.put("items", paramList);
        request.setParams(paramsJson);

        ALinkBusiness.IListener listener = new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                try {
                    if (response != null) {
                        ALinkResponse.Result result = response.getResult();
                        if (result != null && result.data != null) {
                            // result.data is serialized and parsed back so the nested lookups
                            // below work on a JSONObject.
                            String dataStr = JSONObject.toJSONString(result.data);

                            if (TextUtils.isEmpty(dataStr)) {
                                resetState();
                                return;
                            }

                            JSONObject ret = JSONObject.parseObject(dataStr);
                            if (ret != null && ret.containsKey("items")) {
                                JSONArray itemsArr = ret.getJSONArray("items");

                                if (itemsArr == null || itemsArr.size() < 1) {
                                    resetState();
                                    return;
                                }

                                JSONObject obj = itemsArr.getJSONObject(0);
                                if (obj != null && obj.containsKey("properties")) {
                                    JSONObject propertiesObj  = obj.getJSONObject("properties");
                                    if (propertiesObj != null && propertiesObj.containsKey("associatedCameras")) {
                                        JSONObject associatedCamerasObj = propertiesObj.getJSONObject("associatedCameras");
                                        if (associatedCamerasObj != null && associatedCamerasObj.containsKey("value")) {
                                            JSONArray arr = associatedCamerasObj.getJSONArray("value");
                                            if (arr == null || arr.size() < 1) {
                                                resetState();
                                                return;
                                            }

                                            // The whole array is kept as JSON text so a later save
                                            // can append to it. It is stored before the match, so
                                            // it is kept whether or not cameraUuid is found.
                                            associatedCameras = arr.toJSONString();

                                            //取出结果并匹配
                                            for (int i = 0; i < arr.size(); i++) {
                                                // Entries are cast to String, so a non-string entry
                                                // throws and the catch ends the callback without
                                                // posting any message.
                                                String item = (String) arr.get(i);
                                                if (!TextUtils.isEmpty(item) && item.equals(cameraUuid)) {
                                                    state = STATE_UPDATE_RELATED_CAMERA_SUCCESS;
                                                    if (handler != null) {
                                                        handler.sendEmptyMessage(SHOW_RELATED_CAMERA);
                                                    }
                                                    return;
                                                }
                                            }

                                            resetState();
                                            return;
                                        }
                                        resetState();
                                        return;
                                    }
                                    resetState();
                                    return;
                                }
                                resetState();
                                return;
                            }
                            resetState();
                            return;
                        }
                    }
                    // Reached when the response, its result or result.data is null.
                    resetState();
                } catch (Exception e) {
                    //解析失败
                }
            }

            // A failed fetch posts nothing, so state and the button stay as they were.
            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {

            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        };
        ALinkBusiness business = new ALinkBusiness(listener);
        business.request(request);
    }

    /**
     * Marks the camera as not linked: state becomes the value the click listener waits for, and
     * the UPDATE_RELATED_CAMERA code shows the button with its start text.
     */
    private void resetState() {
        state = STATE_SHOW_RELATED_CAMERA;
        if (handler != null) {
            handler.sendEmptyMessage(UPDATE_RELATED_CAMERA);
        }
    }

    /**
     * Re-sizes after an orientation change, using the newly requested orientation.
     */
    public void onConfigurationChanged() {
        updateLayout();
    }

    /**
     * In portrait, back closes the activity. In landscape it only requests portrait and re-sizes,
     * so the first back press leaves full screen.
     */
    public void onBackPress() {
        if (isPortrait()) {
            if (!ActivityUtils.isActivityFinished(activity)) {
                activity.finish();
            }
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            updateLayout();
        }
    }

    /**
     * A tap in portrait switches to landscape full screen, and a tap in landscape switches back.
     */
    private void toggleFullScreen() {
        boolean fullScreen = isPortrait();
        if (fullScreen) {
            playerFragment.showFullScreen(activity);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            playerFragment.exitFullScreen(activity);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void updateLayout() {
        if (playerFragment == null) {
            return;
        }
        // The cast assumes the layout sits in a RelativeLayout parent; null params mean nothing is
        // resized.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        if (params == null) {
            return;
        }
        // This branch is the portrait, inline layout.
        if (isPortrait()) {
            final int screenWidth = PlayerUtil.getScreenWidthInPixel(activity);
            // Portrait height follows the width: with a width of 1080, "4:3" or no ratio gives
            // 810, and "16:9" gives 607 because integer division drops the .5.
            int screenHeight = screenWidth * 3 / 4;
            if (!TextUtils.isEmpty(ratio)) {
                if (ratio.equals("4:3")) {
                    screenHeight = screenWidth * 3 / 4;
                } else if (ratio.equals("16:9")) {
                    screenHeight = screenWidth * 9 / 16;
                }
            }

            playerFragment.setPlayerViewLayout(screenWidth, screenHeight);

            //竖屏状态底部的指令栏
            final int height = screenHeight +
                    activity.getResources().getDimensionPixelSize(ResourceIds.Dimen.ipc_instruction_bar_height);
            // The height adds the instruction bar dimension below the video. The params are
            // applied in a one-shot pre-draw listener that removes itself, so they take effect on
            // the next draw pass.
            layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    params.width = screenWidth;
                    params.height = height;
                    layout.setLayoutParams(params);
                    layout.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            playerFragment.exitFullScreen(activity);
        } else {
            playerFragment.showFullScreen(activity);
            int screenWidth = PlayerUtil.getScreenWidthInPixel(activity);
            int screenHeight = PlayerUtil.getScreenHeightInPixel(activity);
            // screenScale is height over width; 0.5625 is 9/16.
            float screenScale = (float) (screenHeight *1.0 / screenWidth);

            // For 16:9 on a screen wider than 16:9, the width is derived from the height;
            // otherwise the height is derived from the width. For example, 2340 by 1080 gives a
            // scale of 0.46 and a width of 1920, while 1920 by 1200 gives 0.625 and a height of
            // 1080. Other ratios get a 4:3 width, so a height of 1080 gives 1440.
            if (!TextUtils.isEmpty(ratio) && ratio.equals("16:9")) {
                //当前屏幕比例大于视频比例
                if (screenScale < 0.5625f)
                    screenWidth = (int)(screenHeight / 0.5625f);
                else
                    screenHeight = (int)(screenWidth * 0.5625f);
            } else {
                screenWidth = (int)(screenHeight / 0.75f);
            }
            // The container itself fills its parent with no top margin; only the player view gets
            // the computed size.
            params.topMargin = 0;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layout.setLayoutParams(params);

            playerFragment.setPlayerViewLayout(screenWidth, screenHeight);
        }
    }

    /**
     * Returns true when the requested orientation is PORTRAIT.
     */
    private boolean isPortrait() {
        // Checks the requested orientation, not the current one, so an unspecified request counts
        // as landscape.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // SHOW and UPDATE only set visibility and text. SUCCESS and FAIL also re-enable the button
        // after a click disabled it.
        switch (msg.what) {
            case SHOW_RELATED_CAMERA:
                if (button.getVisibility() != View.VISIBLE) {
                    button.setVisibility(View.VISIBLE);
                }
                button.setText(activity.getString(ResourceIds.StringIds.sec_camera_related));
                break;
            case UPDATE_RELATED_CAMERA:
                if (button.getVisibility() != View.VISIBLE) {
                    button.setVisibility(View.VISIBLE);
                }
                button.setText(activity.getString(ResourceIds.StringIds.sec_camera_related_start));
                break;
            case UPDATE_RELATED_CAMERA_SUCCESS:
                Toast.makeText(activity, activity.getString(ResourceIds.StringIds.sec_camera_related_success), Toast.LENGTH_SHORT).show();
                button.setEnabled(true);
                button.setText(activity.getString(ResourceIds.StringIds.sec_camera_related));
                break;
            case UPDATE_RELATED_CAMERA_FAIL:
                Toast.makeText(activity, activity.getString(ResourceIds.StringIds.sec_camera_related_fail), Toast.LENGTH_SHORT).show();
                // Failure returns state to STATE_SHOW_RELATED_CAMERA so the next click retries;
                // the button text is left as it was.
                state = STATE_SHOW_RELATED_CAMERA;
                button.setEnabled(true);
                break;
        }
    }
}
