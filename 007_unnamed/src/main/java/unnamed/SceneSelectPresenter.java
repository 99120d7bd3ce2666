/*
 * Lets the user pick a scene from SecHome to bind a main device into, or create a new scene with
 * that device as main device. setView must run first: it wires the title-bar back button and fills
 * the container with one row per scene, a spacer and an add-new item. Scene rows go through
 * bindDeviceToScene and BindDeviceListener2, and the add-new item through saveScene and
 * SaveSceneListener. Both replies come back as messages 101–104 on a main-looper handler, which
 * hides the loading dialog, shows a toast and, on success, finishes the screen.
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
import com.aliyun.alink.framework.AActivity;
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

public class SceneSelectPresenter implements CommonHandler.MessageHandler {
    private AActivity activity;
    private AppTitleBar titleBar;
    private LinearLayout container;
    private LoadingDialog dialog;
    /**
     * Main-looper handler, so reply listeners update the dialog and toasts on the UI thread.
     */
    CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);
    protected AFragmentManager fragmentManager = null;

    /**
     * Device being placed into a scene; scene rows and the add-new item send it together with
     * devName.
     */
    String mainUuid;
    String devName;

    public SceneSelectPresenter() {
    }

    public void setView(AActivity act, AppTitleBar bar, LinearLayout cont, String uuid, String name) {
        activity = act;
        titleBar = bar;
        container = cont;
        mainUuid = uuid;
        devName = name;

        initViews();
    }

    private void initViews() {
        if (titleBar != null) {
            titleBar.setBackListener(new BackStackListener(this));
        }

        populateSceneList();
    }

    /**
     * Does nothing without a container. Each call appends views without clearing the old ones.
     */
    private void populateSceneList() {
        if (container == null) {
            return;
        }

        // With exactly one scene the list is skipped and the device is bound at once. A null map
        // skips this and is handled by the null check below.
        if (SecHome.getInstance().getSceneMap() != null && SecHome.getInstance().getSceneMap().entrySet().size() == 1) {
            Iterator<Map.Entry<Integer, SecScene>> iterator =
                    SecHome.getInstance().getSceneMap().entrySet().iterator();
            if (iterator.hasNext()) {
                SecScene scene = iterator.next().getValue();
                // A scene whose main device is already this one is not auto-bound. It falls
                // through to the list, which skips it and shows only the spacer and the add-new
                // item.
                if (TextUtils.isEmpty(scene.mainUuid) || !scene.mainUuid.equals(mainUuid)) {
                    showLoading();
                    bindDeviceToScene(scene.id, mainUuid, devName);
                    return;
                }
            }
        }

        if (SecHome.getInstance().getSceneMap() != null) {
            for (Map.Entry<Integer, SecScene> entry : SecHome.getInstance().getSceneMap().entrySet()) {
                final SecScene dummySceneItem = entry.getValue();
                // Scenes led by this device are left out of the list.
                if (!TextUtils.isEmpty(dummySceneItem.mainUuid)
                        && dummySceneItem.mainUuid.equals(mainUuid)) {
                    continue;
                }

                DeviceListItem listItem = new DeviceListItem(activity);
                listItem.setTitle(dummySceneItem.name);
                listItem.setIcon(ResourceIds.Drawable2.sec_home_gateway_icon);
                // The description fills the format with the online count first, then the device
                // count, both as text.
                listItem.setDesc(String.format(activity.getResources().getString(ResourceIds.StringIds.sec_scene_choice_desc),
                        dummySceneItem.onlineCount + "", dummySceneItem.devCount + ""));
                listItem.setOnDeviceListEventListener(new SceneItemClickListener2(this, dummySceneItem));
                container.addView(listItem);
            }
        }

        // A 20dp spacer between the scene rows and the add-new item.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ActivityUtils.dip2px(20.0F));
        View dummyView = new View(activity);
        dummyView.setLayoutParams(params);
        container.addView(dummyView);

        SettingItem settingItem = new SettingItem(activity);
        settingItem.setIconVisible(View.GONE);
        settingItem.setName(activity.getString(ResourceIds.StringIds.sec_scene_choice_add_new));
        settingItem.setClickable(true);
        settingItem.setOnClickListener(new SettingClickListener(this));
        container.addView(settingItem);
    }

    /**
     * Creates a scene named name with uuid as main device; an empty uuid returns before any
     * request or message.
     */
    final void saveScene(final String uuid, final String name) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.saveScene");
        Map<String, String> params = new HashMap<>();
        params.put("mainUuid", uuid);
        params.put("name", name);
        request.setParams(params);
        new ALinkBusiness(new SaveSceneListener(this)).request(request);
    }

    /**
     * sceneId goes as decimal text with the fixed action "bind"; BindDeviceListener2 handles the
     * reply.
     */
    final void bindDeviceToScene(int sceneId, String uuid, String name) {
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.sceneDeviceAction");
        Map<String, String> params = new HashMap<>();
        params.put("action", "bind");
        params.put("sceneId", sceneId + "");
        params.put("uuid", uuid);
        params.put("devName", name);
        request.setParams(params);
        new ALinkBusiness(new BindDeviceListener2(this)).request(request);
    }

    final void showError() {
        if (handler != null) {
            handler.sendEmptyMessage(102);
        }
    }

    final void finishActivity() {
        if (!ActivityUtils.isActivityFinished(activity)) {
            activity.finish();
        }
    }

    /**
     * Builds a fresh dialog on each call and keeps it in dialog for hideLoading.
     */
    final void showLoading() {
        if (!ActivityUtils.isActivityFinished(activity)) {
            dialog = new LoadingDialog(activity);
            dialog.show();
        }
    }

    /**
     * Clearing the reference makes later calls do nothing.
     */
    private void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void handleMessage(Message message) {
        // 101 and 103 are successes and close the screen; 102 and 104 are failures that keep it
        // open for another try.
        switch (message.what) {
            case 101:
                hideLoading();
                Toast.makeText(activity, ResourceIds.StringIds.sec_scene_choice_bind_success, Toast.LENGTH_SHORT).show();
                finishActivity();
                break;
            case 102:
                hideLoading();
                Toast.makeText(activity, ResourceIds.StringIds.sec_scene_choice_bind_error, Toast.LENGTH_SHORT).show();
                break;
            case 103:
                hideLoading();
                Toast.makeText(activity, ResourceIds.StringIds.sec_scene_choice_add_new_success, Toast.LENGTH_SHORT).show();
                finishActivity();
                break;
            case 104:
                hideLoading();
                Toast.makeText(activity, ResourceIds.StringIds.sec_scene_choice_add_new_error, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
