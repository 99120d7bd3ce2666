/*
 * Embeds a camera's video player fragment in a container, sizes it for the current orientation,
 * and manages a button that associates the camera with a main device and, when one is known, with
 * that device's scene. setViews must run first: it wires the button, adds the fragment, reads the
 * scene id from SecHome and requests the main device's properties. Network listeners change state
 * and post messages 201–204 to a main-looper handler, and handleMessage then updates the button
 * text and enabled flag and shows toasts. state moves from 101 (bind offered) to 102 (request in
 * flight) to 103 (associated), and falls back to 101 on failure.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.ipc.bean.IPCDeviceInfo;
import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecPlayerParams;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SceneCameraPlayer implements CommonHandler.MessageHandler {

    private Activity activity;
    private IPCDeviceInfo deviceInfo;
    private VideoPlayerFragment playerFragment;
    /**
     * Holds the player fragment; its size is set by updateLayout.
     */
    RelativeLayout container;
    SecPlayerParams playerParams;
    /**
     * Aspect text read from nvExtData. updateLayout tells "4:3" and "16:9" apart and sizes any
     * other value as 4:3.
     */
    private String ratio;
    String cameraUuid;
    /**
     * -1 means SecHome has no scene for the main device, so a successful association skips the
     * scene bind.
     */
    int sceneId = -1;
    /**
     * JSON array text of the camera ids already associated with the main device, filled by
     * GetPropertyListener2; addCameraAssociation appends to it.
     */
    String associatedCameras;
    /**
     * Built on the main looper, so replies from network listeners touch views on the UI thread.
     */
    CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);
    Button bindButton;
    /**
     * 101 offers binding, 102 means a request is in flight, 103 means this camera is associated.
     * It starts at 0, and clicks do nothing in that state.
     */
    int state;

    private String devName;

    public SceneCameraPlayer() {
    }

    public void setViews(Activity act, RelativeLayout cont, Button btn,
                                     SecPlayerParams params, String camUuid, String name) {
        activity = act;
        container = cont;
        bindButton = btn;
        playerParams = params;
        cameraUuid = camUuid;
        devName = name;

        // The click listener is set before the property request goes out, but it acts only once
        // state reaches 101.
        bindButtonClick();
        setupPlayer();
        // Reads playerParams.uuid, so playerParams must be set.
        loadSceneId();
    }

    private void bindButtonClick() {
        if (bindButton != null) {
            bindButton.setOnClickListener(new PlayerBindClickListener(this));
        }
    }

    private void setupPlayer() {
        if (container == null || playerParams == null) {
            return;
        }

        final boolean hasPTZ;
        String nvExtData = null;
        String ipAddress = null;
        String wifiName = null;
        if (playerParams.nvExtData != null) {
            nvExtData = playerParams.nvExtData;
        }
        // An empty or malformed nvExtData is skipped like a missing one.
        JSONObject nvExtDataObj = null;
        if (nvExtData != null) {
            try {
                nvExtDataObj = JSON.parseObject(nvExtData);
            } catch (Exception e) {
            }
        }
        if (nvExtDataObj != null) {
            // PTZ is on only when the ptz field is exactly the string "true".
            hasPTZ = "true".equals(nvExtDataObj.getString("ptz"));

            ratio = nvExtDataObj.getString("ratio");
            // wifiInfo is a JSON string nested inside nvExtData and is parsed a second time; a bad
            // value leaves the IP and Wi-Fi name null.
            String wifiInfo = nvExtDataObj.getString("wifiInfo");

            if (!StringUtils.isEmpty(wifiInfo)) {
                try {
                    JSONObject wifiObj = JSON.parseObject(wifiInfo);
                    ipAddress = wifiObj.getString("ip");
                    wifiName = wifiObj.getString("wifiName");
                } catch (Exception e) {
                }
            }
        } else {
            hasPTZ = false;
        }

        deviceInfo = new IPCDeviceInfo(playerParams.uuid,
                playerParams.nickname,
                hasPTZ,
                wifiName,
                ipAddress,
                null,
                null,
                true);

        playerFragment = VideoPlayerFragment.newInstance(deviceInfo);
        playerFragment.setCallback(new PlayerScreenCallback(this));

        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state.
        activity.getFragmentManager().beginTransaction()
                .add(container.getId(), playerFragment)
                .commitAllowingStateLoss();

        // Runs after the fragment exists, because updateLayout returns early without one.
        updateLayout();
    }

    private void loadSceneId() {
        if (SecHome.getInstance().getSceneIdMap() != null) {
            // The map is keyed by device uuid; a missing entry keeps sceneId at -1.
            if (SecHome.getInstance().getSceneIdMap().get(playerParams.uuid) != null) {
                sceneId = SecHome.getInstance().getSceneIdMap().get(playerParams.uuid);
            }
        }

        fetchCameraBinding();
    }

    /**
     * Writes the full associatedCameras list for the main device: the known list plus
     * cameraDeviceId. Example: with associatedCameras ["a"] and camera "b" it sends
     * {"items":[{"uuid":uuid,"properties":{"associatedCameras":{"value":["a","b"]}}}]}. With no
     * known list the value is just ["b"].
     */
    final void addCameraAssociation(final String uuid, final String cameraDeviceId) {
        ALinkRequest request = new ALinkRequest("setDeviceProperty");
        JSONObject params = new JSONObject();
        JSONArray items = new JSONArray();
        JSONObject item = new JSONObject();

        try {
            JSONObject properties = new JSONObject();
            JSONArray jsonArray = null;

            if (TextUtils.isEmpty(associatedCameras)) {
                jsonArray = new JSONArray();
            } else {
                jsonArray = JSONArray.parseArray(associatedCameras);
            }

            if (jsonArray != null) {
                jsonArray.add(cameraDeviceId);
                properties.put("value", jsonArray);
            }

            JSONObject cameraProperties = new JSONObject();
            cameraProperties.put("associatedCameras", properties);

            item.put("uuid", uuid);
            item.put("properties", cameraProperties);
            items.add(item);

            params.put("items", items);
            request.setParams(params);
            // If building the request throws, the failure message is posted and no request is
            // sent.
            request.force = true;
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(204);
            }
            return;
        }

        // SetPropertyListener2 either continues with the scene bind or reports 203 or 204.
        new ALinkBusiness(new SetPropertyListener2(this)).request(request);
    }

    /**
     * Binds deviceId into the scene whose id is given as decimal text, under this player's device
     * name; SceneBindListener handles the reply.
     */
    final void bindToScene(String id, String deviceId) {
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.sceneDeviceAction");
        Map<String, String> params = new HashMap<>();
        params.put("action", "bind");
        params.put("sceneId", id);
        params.put("uuid", deviceId);
        params.put("devName", devName);
        request.setParams(params);

        new ALinkBusiness(new SceneBindListener(this)).request(request);
    }

    /**
     * Asks for the main device's properties; GetPropertyListener2 decides from associatedCameras
     * whether this camera is already associated.
     */
    private void fetchCameraBinding() {
        ALinkRequest request = new ALinkRequest("getDeviceProperty");
        JSONObject params = new JSONObject();
        JSONArray items = new JSONArray();
        JSONObject item = new JSONObject();

        item.put("uuid", playerParams.uuid);
        items.add(item);

        params.put("items", items);
        request.setParams(params);
        new ALinkBusiness(new GetPropertyListener2(this)).request(request);
    }

    /**
     * Moving to 101 is what makes PlayerBindClickListener act; message 202 then shows the button
     * with its start text.
     */
    final void showBindButton() {
        state = 101;
        if (handler != null) {
            handler.sendEmptyMessage(202);
        }
    }

    /**
     * Called after rotation so the size follows the new orientation.
     */
    public void onConfigurationChanged() {
        updateLayout();
    }

    /**
     * In portrait back finishes the activity; in landscape it asks for portrait and lays the
     * player out inline again.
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
     * Decides by the requested orientation, not the actual one, and flips it. The resize itself
     * comes from updateLayout when onConfigurationChanged is called.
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
     * Portrait: the player gets the screen width and a height from ratio, and the container adds
     * the instruction bar below it. Landscape: the container fills its parent and the player is
     * fitted to the screen.
     */
    private void updateLayout() {
        int height = 0, width = 0;

        if (playerFragment == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) container.getLayoutParams();

        if (layoutParams == null) {
            return;
        }

        if (isPortrait()) {
            width = PlayerUtil.getScreenWidthInPixel(activity);
            // Example: width 1080 gives 810 for 4:3, and 1080*9/16 = 607 with integer division for
            // 16:9.
            height = width * 3 / 4;

            if (!TextUtils.isEmpty(ratio)) {
                if (ratio.equals("4:3")) {
                    height = width * 3 / 4;
                } else if (ratio.equals("16:9")) {
                    height = width * 9 / 16;
                }
            }

            playerFragment.setPlayerViewLayout(width, height);
            // Only the container includes the bar height; the player view keeps the video height.
            height += activity.getResources().getDimensionPixelSize(AppResources.DimenRes.ipc_instruction_bar_height);

            container.getViewTreeObserver().addOnPreDrawListener(
                    new LayoutPreDrawListener(this, layoutParams, width, height));

            playerFragment.exitFullScreen(activity);
        } else {
            playerFragment.showFullScreen(activity);
            width = PlayerUtil.getScreenWidthInPixel(activity);
            height = PlayerUtil.getScreenHeightInPixel(activity);
            // Example for 16:9 on 2340×1080: ratioHeight 0.46 is below 0.5625, so width becomes
            // 1080/0.5625 = 1920 and height stays 1080. On 1920×1200, 0.625 keeps the width and
            // height becomes 1080. Other ratios use width = height/0.75, so 1080 gives 1440.
            float ratioHeight = (float) (height * 1.0 / width);

            if (!TextUtils.isEmpty(ratio) && ratio.equals("16:9")) {
                if (ratioHeight < 0.5625f) {
                    width = (int) (height / 0.5625f);
                } else {
                    height = (int) (width * 0.5625f);
                }
            } else {
                width = (int) (height / 0.75f);
            }

            layoutParams.topMargin = 0;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            container.setLayoutParams(layoutParams);
            playerFragment.setPlayerViewLayout(width, height);
        }
    }

    /**
     * Any value other than an explicit portrait request, including unspecified, counts as
     * landscape.
     */
    private boolean isPortrait() {
        return activity.getRequestedOrientation() == (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 201:
                // 201: the camera is already associated.
                if (bindButton.getVisibility() != View.VISIBLE) {
                    bindButton.setVisibility(View.VISIBLE);
                }
                bindButton.setText(activity.getString(AppResources.StringRes.sec_camera_related));
                break;
            case 202:
                // 202: binding is offered.
                if (bindButton.getVisibility() != View.VISIBLE) {
                    bindButton.setVisibility(View.VISIBLE);
                }
                bindButton.setText(activity.getString(AppResources.StringRes.sec_camera_related_start));
                break;
            case 203:
                Toast.makeText(activity,
                        activity.getString(AppResources.StringRes.sec_camera_related_success),
                        Toast.LENGTH_SHORT).show();
                // Success re-enables the button; state stays at 103, so later clicks are ignored.
                bindButton.setEnabled(true);
                bindButton.setText(activity.getString(AppResources.StringRes.sec_camera_related));
                break;
            case 204:
                Toast.makeText(activity,
                        activity.getString(AppResources.StringRes.sec_camera_related_fail),
                        Toast.LENGTH_SHORT).show();
                // Returning to 101 lets the next click retry.
                state = 101;
                bindButton.setEnabled(true);
                break;
        }
    }
}
