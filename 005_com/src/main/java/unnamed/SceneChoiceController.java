/*
 * Lets a device join a security scene taken from SecHome's scene map. setView stores the views and
 * the device, makes the title bar's back finish the activity, then fills the container with one
 * row per scene not owned by this device, a spacer, and a row that creates a new scene owned by
 * the device. Picking a row shows a loading dialog and sends a bind or save request. Callbacks
 * post a code to the main-looper handler, and handleMessage hides the dialog, shows a toast, and
 * finishes the activity on success or stays open for a retry on failure.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.listener.OnTitleBarListener;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.pagemanage.AFragmentManager;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecScene;
import com.aliyun.alink.page.security.view.DeviceListItem;
import com.aliyun.alink.page.security.view.SettingItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SceneChoiceController implements CommonHandler.MessageHandler {
    private AActivity activity;
    private AppTitleBar titleBar;
    private LinearLayout container;
    private String deviceUuid;
    private String deviceName;
    protected AFragmentManager fragmentManager = null;
    /**
     * Replaced on each showProgress call and cleared by hideProgress, so a second hide does
     * nothing.
     */
    private LoadingDialog progressDialog;

    private CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);

    /**
     * This is the only place these fields are set and the list is built. Calling it again adds the
     * rows a second time, because the container is not cleared.
     */
    public void setView(AActivity activity, AppTitleBar titleBar, LinearLayout container, String uuid, String name) {
        this.activity = activity;
        this.titleBar = titleBar;
        this.container = container;
        this.deviceUuid = uuid;
        this.deviceName = name;

        init();
    }

    private void init() {
        if (null != titleBar) {
            titleBar.setBackListener(new OnTitleBarListener() {
                @Override
                public boolean onBackStack() {
                    // The title bar's back finishes the activity unless the activity is already
                    // finishing.
                    SceneChoiceController.this.back();
                    return true;
                }
            });
        }
        populateScenes();
    }

    private void populateScenes() {
        if (null == container) {
            return;
        }

        // With exactly one scene the device is bound right away without showing a list.
        // A null map skips this and is handled by the null check below.
        if (SecHome.getInstance().getSceneMap() != null && SecHome.getInstance().getSceneMap().entrySet().size() == 1) {
            Iterator iter = SecHome.getInstance().getSceneMap().entrySet().iterator();
            if (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                final SecScene scene = (SecScene) entry.getValue();
                // When the single scene is owned by this device, no bind is sent and the code
                // falls through. The list loop then skips that scene too, so only the spacer and
                // the new-scene row appear.
                if (TextUtils.isEmpty(scene.mainUuid) || !scene.mainUuid.equals(deviceUuid)) {
                    showProgress();
                    bindDeviceToScene(scene.id, deviceUuid, deviceName);
                    return;
                }
            }
        }
        //场景列表
        if (SecHome.getInstance().getSceneMap() != null) {
            // Each row's click binds to the scene id captured in its own final local variable.
            for (Map.Entry<Integer, SecScene> entry : SecHome.getInstance().getSceneMap().entrySet()) {
                final SecScene scene = entry.getValue();
                if (!TextUtils.isEmpty(scene.mainUuid) && scene.mainUuid.equals(deviceUuid)) {
                    //如果这个场景对应此设备，则不显示
                    continue;
                }
                final DeviceListItem item = new DeviceListItem(activity);
                item.setTitle(scene.name);
                item.setIcon(ResourceIds.Drawable2.sec_home_gateway_icon);
                // The description format receives the online count first, then the total device
                // count, both as strings.
                item.setDesc(String.format(activity.getResources().getString(ResourceIds.StringIds.sec_scene_choice_desc), scene.onlineCount + "", scene.devCount + ""));
                item.setOnDeviceListEventListener(new DeviceListItem.OnDeviceListEventListener() {
                    @Override
                    public void onItemClick(View view) {
                        showProgress();
                        bindDeviceToScene(scene.id, deviceUuid, deviceName);
                    }
                });
                container.addView(item);
            }
        }
        //间隔
        LinearLayout.LayoutParams formLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ActivityUtils.dip2px(20.0F));
        View v = new View(activity);
        v.setLayoutParams(formLp);
        container.addView(v);
        //创建新场景
        final SettingItem newScene = new SettingItem(activity);
        newScene.setIconVisible(View.GONE);
        newScene.setName(activity.getString(ResourceIds.StringIds.sec_scene_choice_add_new));
        newScene.setClickable(true);
        newScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                // The new scene's main device is this device, and it is named with deviceName.
                saveScene(deviceUuid, deviceName);
            }
        });
        container.addView(newScene);
    }

    /**
     * Sends case.local.saveScene with mainUuid and name. An empty uuid returns before any request
     * is made, so no result message is posted.
     */
    private void saveScene(String uuid, final String name) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }

        ALinkRequest ialinkRequest = new ALinkRequest();
        ialinkRequest.setMethod("case.local.saveScene");
        Map<String, String> params = new HashMap<>();
        params.put("mainUuid", uuid);
        params.put("name", name);
        ialinkRequest.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                if (handler != null) {
                    handler.sendEmptyMessage(ACT_SAVE_SCENE_SUCCESS);
                }
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                if (handler != null) {
                    handler.sendEmptyMessage(ACT_SAVE_SCENE_FAIL);
                }
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(ialinkRequest);
    }

    /**
     * Sends case.local.sceneDeviceAction with action bind and the scene id as a decimal string, so
     * id 7 goes out as "7". The result becomes ACT_BIND_SCENE_SUCCESS or, through
     * notifyBindFailed, ACT_BIND_SCENE_FAIL.
     */
    private void bindDeviceToScene(int id, String uuid, String devName) {
        ALinkRequest aLinkRequest = new ALinkRequest();
        aLinkRequest.setMethod("case.local.sceneDeviceAction");
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "bind");
        params.put("sceneId", id + "");
        params.put("uuid", uuid);
        params.put("devName", devName);
        aLinkRequest.setParams(params);
        ALinkBusiness aLinkBusiness = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                if (handler != null) {
                    handler.sendEmptyMessage(ACT_BIND_SCENE_SUCCESS);
                }
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                notifyBindFailed();
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        aLinkBusiness.request(aLinkRequest);
    }

    private void notifyBindFailed() {
        if (null != handler) {
            handler.sendEmptyMessage(ACT_BIND_SCENE_FAIL);
        }
    }

    private void back() {
        if (!ActivityUtils.isActivityFinished(activity)) {
            activity.finish();
        }
    }

    /**
     * A finishing activity gets no dialog. Otherwise a new LoadingDialog is created on each call
     * and kept for hideProgress.
     */
    private void showProgress() {
        if (!ActivityUtils.isActivityFinished(activity)) {
            progressDialog = new LoadingDialog(activity);
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Message codes posted by the request callbacks and read only by handleMessage.
     */
    private final static int ACT_BIND_SCENE_SUCCESS = 101;
    private final static int ACT_BIND_SCENE_FAIL = 102;

    private final static int ACT_SAVE_SCENE_SUCCESS = 103;
    private final static int ACT_SAVE_SCENE_FAIL = 104;

    @Override
    public void handleMessage(Message msg) {
        // Every code first hides the dialog. Both success codes then finish the activity through
        // back(), while the failure codes leave the list up so the user can pick again.
        switch (msg.what) {
            case ACT_BIND_SCENE_SUCCESS:
                hideProgress();
                Toast.makeText(activity, ResourceIds.StringIds.sec_scene_choice_bind_success, Toast.LENGTH_SHORT).show();
                back();
                break;
            case ACT_BIND_SCENE_FAIL:
                hideProgress();
                Toast.makeText(activity, ResourceIds.StringIds.sec_scene_choice_bind_error, Toast.LENGTH_SHORT).show();
                break;
            case ACT_SAVE_SCENE_SUCCESS:
                hideProgress();
                Toast.makeText(activity, ResourceIds.StringIds.sec_scene_choice_add_new_success, Toast.LENGTH_SHORT).show();
                back();
                break;
            case ACT_SAVE_SCENE_FAIL:
                hideProgress();
                Toast.makeText(activity, ResourceIds.StringIds.sec_scene_choice_add_new_error, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
