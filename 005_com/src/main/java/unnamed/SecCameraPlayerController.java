/*
 * Shows a device's live video in a container and lets the user link a camera uuid to that device
 * with one tap. setViews has to come first: it wires the button, adds a VideoPlayerFragment to the
 * container, reads the scene id from SecHome and queries the device's "associatedCameras"
 * property. Network callbacks only change state and post message codes to a handler bound to the
 * main looper. handleMessage then updates the button's text, enabled flag and visibility, and
 * shows toasts. Separately, toggleFullScreen, onBackPress and onConfigurationChanged switch the
 * requested orientation and call updateLayout, which sizes the container and the video for it.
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
import com.pnf.dex2jar0;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SecCameraPlayerController implements CommonHandler.MessageHandler{
    /**
     * state controls the button. A click starts linking only in STATE_BINDED, which showBindPrompt
     * sets when the camera is missing and which a failure sets again. STATE_UNBINDED marks a
     * request in flight. STATE_UNKNOWN, set once the camera is found or linked, makes clicks do
     * nothing. Before any reply, state is 0, which matches none of these.
     */
    private final static int STATE_BINDED = 101;
    private final static int STATE_UNBINDED = 102;
    private final static int STATE_UNKNOWN = 103;

    /**
     * Each code is posted to the handler and dealt with in handleMessage on the main thread.
     */
    private final static int MSG_STATE_BINDED = 201;
    private final static int MSG_STATE_UNBINDED = 202;
    private final static int MSG_BINDED_OK = 203;
    private final static int MSG_BINDED_FAIL = 204;

    private RelativeLayout playerContainer;
    private Button actionButton;
    private Activity activity;
    private VideoPlayerFragment playerFragment;
    private SecPlayerParams playerParams;
    private IPCDeviceInfo deviceInfo;
    /**
     * This is read from nvExtData in setupPlayer. updateLayout treats only "4:3" and "16:9"
     * specially.
     */
    private String ratio;
    private CommonHandler handler;
    private int state;
    private String cameraUuid;//需要被关联的camera
    /**
     * Holds the JSON array text of the camera uuids found by the last query. bindCamera adds to
     * this list, so the property write keeps the cameras already linked.
     */
    private String associatedCameras;
    /**
     * -1 means no scene was found for the device. In that case linking skips the second,
     * scene-binding request.
     */
    private int sceneId = -1;
    private String deviceName;

    public SecCameraPlayerController(){
        // Because the handler uses the main looper, messages sent from any thread are handled on
        // the UI thread.
        handler = new CommonHandler(Looper.getMainLooper(), this);
    }

    public void setViews(Activity activity, RelativeLayout playerContainer, Button actionButton, SecPlayerParams playerParams, String cameraUuid, String deviceName){
        this.activity = activity;
        this.playerContainer = playerContainer;
        this.actionButton = actionButton;
        this.playerParams = playerParams;
        this.cameraUuid = cameraUuid;
        this.deviceName = deviceName;
        // The order matters: the button listener and the player are in place before loadSceneId
        // sends the query whose reply updates the button.
        bindButton();
        setupPlayer();
        loadSceneId();
    }

    private void bindButton(){
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        if(actionButton != null){
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
                    // Moving to STATE_UNBINDED and disabling the button blocks a second request
                    // until handleMessage re-enables it.
                    if(STATE_BINDED == state){
                        //一键关联摄像头
                        state = STATE_UNBINDED;
                        actionButton.setEnabled(false);
                        bindCamera(playerParams.uuid, cameraUuid);
                    }
                }
            });
        }
    }

    private void setupPlayer(){
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // With no container or parameters no player is added and playerFragment stays null, so
        // updateLayout then does nothing.
        if (playerContainer == null || playerParams == null) {
            return;
        }
        boolean hasPTZ = false;
        String wifiName = null;
        String wifiIP = null;
        if (playerParams.nvExtData != null) {
            String extData = playerParams.nvExtData;
            if (extData != null) {
                JSONObject json = JSON.parseObject(extData);
                // 是否支持云台
                hasPTZ = "true".equals(json.getString("ptz"));
                ratio = json.getString("ratio");
                String wifiInfo = json.getString("wifiInfo");
                if(!StringUtils.isEmpty(wifiInfo)){
                    // wifiInfo is nested JSON text parsed on its own. If it fails to parse, the
                    // wifi name and IP stay null and setup continues.
                    try {
                        JSONObject wifiJSON = JSON.parseObject(wifiInfo);
                        wifiIP = wifiJSON.getString("ip");
                        wifiName = wifiJSON.getString("wifiName");
                    }catch (Exception e){

                    }
                }
            }
        }
        deviceInfo = new IPCDeviceInfo(playerParams.uuid, playerParams.nickname, hasPTZ, wifiName, wifiIP, null, null, true);
        playerFragment = VideoPlayerFragment.newInstance(deviceInfo);
        // The fragment's screen-size button is routed to toggleFullScreen.
        playerFragment.setCallback(new VideoPlayerFragment.Callback() {
            @Override
            public void onScreenSizeButtonClick() {
                toggleFullScreen();
            }
        });
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, but the fragment is then lost if that state is restored.
        activity.getFragmentManager().beginTransaction().add(playerContainer.getId(), playerFragment).commitAllowingStateLoss();
        updateLayout();
    }
    private void loadSceneId(){
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // The scene id comes from a shared map keyed by device uuid. If there is no entry, sceneId
        // stays -1.
        if(SecHome.getInstance().getSceneIdMap() != null && SecHome.getInstance().getSceneIdMap().get(playerParams.uuid) != null){
            sceneId = SecHome.getInstance().getSceneIdMap().get(playerParams.uuid);
        }
        queryAssociatedCameras();
    }

    /**
     * 关联摄像头
     */
    private void bindCamera(String devId, final String cameraUuid){
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // Builds {"items":[{"uuid":devId,"properties":{"associatedCameras":{"value":[...]}}}]}.
        // For example, stored "[\"a\"]" plus cameraUuid "b" writes value ["a","b"].
        ALinkRequest request = new ALinkRequest("setDeviceProperty");
        JSONObject params = new JSONObject();
        JSONArray items = new JSONArray();
        JSONObject item = new JSONObject();
        JSONArray cameraArray;
        try{
            JSONObject cameraJson = new JSONObject();
            if(!TextUtils.isEmpty(associatedCameras)){
                cameraArray = JSONArray.parseArray(associatedCameras);

            }else {
                cameraArray = new JSONArray();
            }
            // If parsing returns null, the "value" key is left out and the request is still sent.
            if(cameraArray != null){
                cameraArray.add(cameraUuid);
                cameraJson.put("value", cameraArray);
            }
            JSONObject profile = new JSONObject();
            profile.put("associatedCameras", cameraJson);
            item.put("uuid",devId);
            item.put("properties",profile);
            items.add(item);
            params.put("items",items);
            request.setParams(params);
            request.force = true;
        }catch (Exception e){
            if(handler != null){
                handler.sendEmptyMessage(MSG_BINDED_FAIL);
            }
            return;
        }

        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
                // With a known scene, success here leads to a second request, and only its reply
                // posts OK or FAIL. Without a scene, success is reported at once.
                if(sceneId != -1){
                    //有场景改变状态
                    bindToScene(""+sceneId, SecCameraPlayerController.this.cameraUuid);
                }else {
                    state = STATE_UNKNOWN;
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_BINDED_OK);
                    }
                }
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
                if(handler != null){
                    handler.sendEmptyMessage(MSG_BINDED_FAIL);
                }
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        business.request(request);
    }


    /**
     * 将摄像头绑定到场景
     *
     */
    private void bindToScene(String sceneId,String uuid){
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        ALinkRequest request = new ALinkRequest();
        // Asks for the camera to be bound into the scene. The scene id is passed as a string, and
        // devName comes from setViews.
        request.setMethod("case.local.sceneDeviceAction");
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("action", "bind");
        queryParams.put("sceneId", sceneId);
        queryParams.put("uuid", uuid);
        queryParams.put("devName", deviceName);
        request.setParams(queryParams);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
                // STATE_UNKNOWN is set before the message, so the re-enabled button ignores
                // further clicks.
                state = STATE_UNKNOWN;
                if(handler != null){
                    handler.sendEmptyMessage(MSG_BINDED_OK);
                }
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
               dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
               if(handler != null){
                   handler.sendEmptyMessage(MSG_BINDED_FAIL);
               }
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    /**
     * 判断是否绑定
     *
     */
    private void queryAssociatedCameras(){
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // Reads the properties of the device in playerParams. The reply decides whether the button
        // offers linking or shows that the camera is already linked.
        ALinkRequest request = new ALinkRequest("getDeviceProperty");
        JSONObject params = new JSONObject();
        JSONArray items = new JSONArray();
        JSONObject item = new JSONObject();
        item.put("uuid",playerParams.uuid);
        items.add(item);
        params.put("items",items);
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
                try{
                    // If the response, result or data is null, control falls through to the prompt
                    // at the end. Any parsing exception is swallowed, so no message is sent and
                    // the button stays as it was.
                    if(aLinkResponse != null){
                        ALinkResponse.Result result = aLinkResponse.getResult();
                        if(result != null && result.data != null){
                            // result.data is written out to JSON text and parsed again, so it can
                            // be walked as a JSONObject whatever its original type. A break
                            // anywhere along items[0].properties.associatedCameras.value leads to
                            // showBindPrompt.
                            String info = JSONObject.toJSONString(result.data);
                            if(TextUtils.isEmpty(info)){
                                showBindPrompt();
                                return;
                            }
                            JSONObject json = JSONObject.parseObject(info);
                            if(json == null || !json.containsKey("items")){
                                showBindPrompt();
                                return;
                            }
                            JSONArray items = json.getJSONArray("items");
                            if(items != null && items.size() >=1 ){
                                JSONObject item = items.getJSONObject(0);
                                if(item == null || !item.containsKey("properties")){
                                    showBindPrompt();
                                    return;
                                }
                                JSONObject properties = item.getJSONObject("properties");
                                if(properties == null || !properties.containsKey("associatedCameras")){
                                    showBindPrompt();
                                    return;
                                }
                                JSONObject cameras = properties.getJSONObject("associatedCameras");
                                if(cameras != null && cameras.containsKey("value")){
                                    JSONArray valueArray = cameras.getJSONArray("value");
                                    if(valueArray != null && valueArray.size() >= 1){
                                        //有camera
                                        associatedCameras = valueArray.toJSONString();
                                        for(int i =0;i<valueArray.size();i++){
                                            // A non-string entry throws a ClassCastException here,
                                            // which the outer catch swallows without sending a
                                            // message.
                                            String currUuid = (String)valueArray.get(i);
                                            if(!TextUtils.isEmpty(currUuid) && currUuid.equals(cameraUuid)){
                                                state = STATE_UNKNOWN;
                                                if(handler != null){
                                                    handler.sendEmptyMessage(MSG_STATE_BINDED);
                                                }
                                                return;
                                            }
                                        }
                                        //未绑定
                                        showBindPrompt();
                                        return;

                                    }else {
                                        //未绑定
                                        showBindPrompt();
                                        return;
                                    }
                                }else {
                                    //未绑定
                                    showBindPrompt();
                                    return;
                                }
                            }else {
                                //未绑定
                                showBindPrompt();
                                return;
                            }
                        }
                    }
                    //未绑定
                    showBindPrompt();
                }catch (Exception e){
                    //可能会出现json解析错误
                }
            }

            // A failed query sends no message, so state stays 0 and button clicks do nothing.
            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    /**
     * Sets the state that lets a click start linking, and posts the message that shows the "start"
     * text on the button.
     */
    private void showBindPrompt(){
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        state = STATE_BINDED;
        if(handler != null){
            handler.sendEmptyMessage(MSG_STATE_UNBINDED);
        }
    }
    /**
     * Re-runs the sizing after the activity's configuration changes. The call has to be forwarded
     * here from outside.
     */
    public void onConfigurationChanged() {
        updateLayout();
    }

    /**
     * In portrait, back closes the activity. In landscape it asks for portrait, then re-runs
     * updateLayout, which follows the requested orientation and so leaves full screen.
     */
    public void onBackPress() {
        if (isPortrait()) {
            if (!ActivityUtils.isActivityFinished(activity)) {
                activity.finish();
            }
        } else {
            // updateLayout checks the requested orientation, which has just been set to portrait,
            // so it takes the portrait branch before the rotation has happened.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            updateLayout();
        }
    }

    private void toggleFullScreen() {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // The fragment's full-screen mode is switched before the orientation request, and the
        // branch follows the requested orientation, not the current one.
        if (isPortrait()) {
            playerFragment.showFullScreen(activity);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            playerFragment.exitFullScreen(activity);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void updateLayout() {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // 根据横竖屏调整播放器布局
        if(playerFragment != null){
            // The cast assumes the container's parent is a RelativeLayout.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();

            if (null != layoutParams) {
                if (isPortrait()) {
                    final int screenWidth = PlayerUtil.getScreenWidthInPixel(activity);
                    // Height defaults to 4:3. For example, a width of 1080 gives 810 for 4:3 or an
                    // unknown ratio, and 607 for "16:9" (9720/16, truncated).
                    int h = screenWidth * 3 / 4;
                    if (!TextUtils.isEmpty(ratio)) {
                        if (ratio.equals("4:3")) {
                            h = screenWidth * 3 / 4;
                        } else if (ratio.equals("16:9")) {
                            h = screenWidth * 9 / 16;
                        }
                    }
                    playerFragment.setPlayerViewLayout(screenWidth, h);
                    // The container is taller than the video by the instruction-bar height.
                    final int screenHeight = h + activity.getResources().getDimensionPixelSize(AppResources.DimenRes.ipc_instruction_bar_height);
                    // The size is applied at the next pre-draw. The listener removes itself so it
                    // runs once, and it returns true so that frame still draws.
                    playerContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
                            layoutParams.width = screenWidth;
                            layoutParams.height = screenHeight;
                            playerContainer.setLayoutParams(layoutParams);
                            playerContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    });
                    playerFragment.exitFullScreen(activity);
                } else {
                    playerFragment.showFullScreen(activity);
                    final int screenWidth = PlayerUtil.getScreenWidthInPixel(activity);
                    final int screenHeight = PlayerUtil.getScreenHeightInPixel(activity);
                    // screenRatio is height divided by width. At 1920x1080 it is exactly 0.5625,
                    // not below 9/16, so h = 1080 and w = 1920. At 2340x1080 it is about 0.46, so
                    // w = 1080/0.5625 = 1920 and h stays 1080.
                    final float screenRatio = (float) (screenHeight * 1.0 / screenWidth);
                    int w = screenWidth;
                    int h = screenHeight;
                    if (!TextUtils.isEmpty(ratio) && ratio.equals("16:9")) {
                        if (screenRatio < 9f/16f) {
                            w = (int) (screenHeight / (9f / 16f));
                        } else {
                            h = (int) (screenWidth * (9f / 16f));
                        }
                    } else {
                        // Any ratio other than "16:9", including null, uses 4:3 across the full
                        // height. For example, a height of 1080 gives a width of 1440.
                        w = (int) (screenHeight / (3f / 4f));
                    }
                    // In landscape the container fills its parent with no top margin, and the
                    // computed size applies only to the player view inside it.
                    layoutParams.topMargin = 0;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    playerContainer.setLayoutParams(layoutParams);
                    playerFragment.setPlayerViewLayout(w, h);
                }
            }
        }

    }
    private boolean isPortrait() {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // Only an explicit portrait request counts as portrait. Unspecified, sensor and other
        // values all take the landscape branch in updateLayout, toggleFullScreen and onBackPress.
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void handleMessage(Message msg) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        switch(msg.what){
            case MSG_STATE_BINDED:
                // The button is made visible only once the query has a result, so it stays in its
                // layout state until then.
                if(actionButton.getVisibility() != View.VISIBLE){
                    actionButton.setVisibility(View.VISIBLE);
                }
                actionButton.setText(activity.getString(AppResources.StringRes.sec_camera_related));
                break;
            case MSG_STATE_UNBINDED:
                if(actionButton.getVisibility() != View.VISIBLE){
                    actionButton.setVisibility(View.VISIBLE);
                }
                actionButton.setText(activity.getString(AppResources.StringRes.sec_camera_related_start));
                break;
            case MSG_BINDED_OK:
                Toast.makeText(activity,activity.getString(AppResources.StringRes.sec_camera_related_success),Toast.LENGTH_SHORT).show();
                // The callback set state to STATE_UNKNOWN before posting this message, so the
                // re-enabled button now ignores clicks.
                actionButton.setEnabled(true);
                actionButton.setText(activity.getString(AppResources.StringRes.sec_camera_related));
                break;
            // On failure the button is enabled again and the state goes back to STATE_BINDED, so
            // the user can try again.
            case MSG_BINDED_FAIL:
                Toast.makeText(activity,activity.getString(AppResources.StringRes.sec_camera_related_fail),Toast.LENGTH_SHORT).show();
                state = STATE_BINDED;
                actionButton.setEnabled(true);
                break;
        }
    }
}
