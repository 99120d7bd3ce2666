/*
 * Lets the user attach the current device to a security scene, or create a new scene led by it.
 * setView stores the views, uuid and title, sets up the back handler, then builds the choices from
 * SecHome's shared scene map and skips scenes led by this device. When exactly one scene is
 * eligible, the device is bound to it at once. Otherwise picking a row sends a bind request, and
 * the add row sends a save request; both show a loading dialog first. The network callbacks only
 * post message codes to the handler, and handleMessage hides the dialog, shows a toast and, on
 * success, closes the screen.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Map;

public class SceneChoicePresenter implements CommonHandler.MessageHandler {

    /**
     * Message codes posted by the network callbacks and dispatched in handleMessage; each value
     * only needs to differ from the others.
     */
    private final static int MESSAGE_BIND_SCENE_DEV_SUCCESS = 101;
    private final static int MESSAGE_BIND_SCENE_DEV_ERROR = 102;
    private final static int MESSAGE_SAVE_NEW_SCENE_SUCCESS = 103;
    private final static int MESSAGE_SAVE_NEW_SCENE_ERROR = 104;

    private AActivity activity;
    private AppTitleBar titleBar;
    /**
     * Holds the dialog opened by showLoading so that hideLoading can dismiss it; null when no
     * dialog is tracked.
     */
    private LoadingDialog loadingDialog;
    protected AFragmentManager fragmentManager = null;
    /**
     * Created on the main looper, so the toasts and dialog changes in handleMessage happen on the
     * UI thread whichever thread posts the message.
     */
    private CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);
    private LinearLayout sceneListContainer;
    private String mainUuid;
    private String title;

    /**
     * setupTitleBar both installs the back handler and loads the scenes, so this call must stay
     * after every field has been assigned.
     */
    public void setView(AActivity act, AppTitleBar title_bar, LinearLayout scene_list_container,
                        String main_uuid, String title) {
        this.activity = act;
        this.titleBar = title_bar;
        this.sceneListContainer = scene_list_container;
        this.mainUuid = main_uuid;
        this.title = title;
        setupTitleBar();
    }

    private void setupTitleBar() {
        if (titleBar != null) {
            titleBar.setBackListener(new OnTitleBarListener() {
                @Override
                public boolean onBackStack() {
                    back();
                    // Reports true once back() has been asked to close the screen.
                    return true;
                }
            });
        }

        // The list is built here and appended to the container without clearing it, so calling
        // setView a second time would add a second set of rows.
        loadScenes();
    }

    private void loadScenes() {
        // With no container nothing happens, not even the automatic bind.
        if (sceneListContainer != null) {
            // With exactly one scene whose main device is not the current device there is nothing
            // to choose: the device is bound to it at once and no list is built. A null map skips
            // this and is handled by the null check in the else branch.
            if (SecHome.getInstance().getSceneMap() != null && SecHome.getInstance().getSceneMap().entrySet().size() == 1 && !isMainOfOnlyScene()) {
                // The loop only takes the first (and only) entry. As in the list path, a scene whose
                // main device is the current device never reaches this point.
                for (Map.Entry<Integer, SecScene> entry : SecHome.getInstance().getSceneMap().entrySet()) {
                    final SecScene scene = entry.getValue();
                    // The dialog stays up until the bind result reaches handleMessage.
                    showLoading();
                    bindSceneDevice(scene.id, mainUuid, title);
                    break;
                }
            } else {
                if (SecHome.getInstance().getSceneMap() != null) {
                    for (Map.Entry<Integer, SecScene> entry : SecHome.getInstance().getSceneMap().entrySet()) {
                        final SecScene scene = entry.getValue();
                        //跳过以当前设备为主设备的情景
                        if (!TextUtils.isEmpty(scene.mainUuid) && scene.mainUuid.equals(mainUuid)) {
                            continue;
                        }
                        // One row per remaining scene, in the map's iteration order.
                        DeviceListItem item = new DeviceListItem(activity);
                        item.setTitle(scene.name);
                        item.setIcon(R.drawable.sec_home_gateway_icon);
                        // The description format receives the online count and then the device
                        // count, each turned into text; for example 2 and 5 are passed as "2" and
                        // "5", in that order.
                        item.setDesc(String.format(activity.getResources().getString(R.string.sec_scene_choice_desc), "" + scene.onlineCount, "" + scene.devCount));
                        item.setOnDeviceListEventListener(new DeviceListItem.OnDeviceListEventListener() {
                            @Override
                            public void onItemClick(View view) {
                                showLoading();
                                // scene is final and captured per row, so each row binds the scene
                                // it was built for.
                                bindSceneDevice(scene.id, mainUuid, title);
                            }
                        });
                        sceneListContainer.addView(item);
                    }
                }
                // Adds a 20 dp spacer, converted to pixels, before the add row. The spacer and the
                // add row appear even when the map is null or every scene was skipped.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ActivityUtils.dip2px(20));
                View view = new View(activity);
                view.setLayoutParams(params);
                sceneListContainer.addView(view);
                SettingItem itemAdd = new SettingItem(activity);
                itemAdd.setIconVisible(View.GONE);
                itemAdd.setName(activity.getString(R.string.sec_scene_choice_add_new));
                itemAdd.setClickable(true);
                itemAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        // Creates a scene led by this device, named with the title passed to
                        // setView.
                        saveNewScene(mainUuid, title);
                    }
                });
                sceneListContainer.addView(itemAdd);
            }
        }
    }

    /**
     * Returns on the first iteration, so it looks only at the map's first value, which is the
     * single scene when the map has one entry; an empty map gives false. The caller checks the map
     * for null first.
     */
    private boolean isMainOfOnlyScene() {
        for (SecScene scene : SecHome.getInstance().getSceneMap().values()) {
            return !TextUtils.isEmpty(scene.mainUuid) && scene.mainUuid.equals(mainUuid);
        }
        return false;
    }

    private void saveNewScene(String mainUuid, String title) {
        // An empty or null uuid sends no request.
        if (!TextUtils.isEmpty(mainUuid)) {
            ALinkRequest request = new ALinkRequest();
            request.setMethod("case.local.saveScene");
            Map<String, String> params = new HashMap<>();
            params.put("mainUuid", mainUuid);
            params.put("name", title);
            request.setParams(params);

            ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
                @Override
                public void onSuccess(ALinkRequest request, ALinkResponse response) {
                    if (handler != null) {
                        handler.sendEmptyMessage(MESSAGE_SAVE_NEW_SCENE_SUCCESS);
                    }
                }

                @Override
                public void onFailed(ALinkRequest request, ALinkResponse response) {
                    if (handler != null) {
                        handler.sendEmptyMessage(MESSAGE_SAVE_NEW_SCENE_ERROR);
                    }
                }

                @Override
                public boolean needUISafety() {
                    return true;
                }
            });
            business.request(request);
        }
    }

    private void bindSceneDevice(int sceneId, String bindUuid, String newTitle) {
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.sceneDeviceAction");
        Map<String, String> params = new HashMap<>();
        params.put("action", "bind");
        // All parameters are strings, so the integer id is concatenated into text; for example 7
        // becomes "7".
        params.put("sceneId", "" + sceneId);
        params.put("uuid", bindUuid);
        params.put("devName", newTitle);
        request.setParams(params);

        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                if (handler != null) {
                    handler.sendEmptyMessage(MESSAGE_BIND_SCENE_DEV_SUCCESS);
                }
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                // Failure goes through notifyBindFailed, which posts the bind error code.
                notifyBindFailed();
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    private void notifyBindFailed() {
        if (handler != null) {
            handler.sendEmptyMessage(MESSAGE_BIND_SCENE_DEV_ERROR);
        }
    }

    private void back() {
        if (!ActivityUtils.isActivityFinished(activity)) {
            activity.finish();
        }
    }

    private void showLoading() {
        // Each call creates a fresh dialog and stores it in the field, but only while the activity
        // is not finished.
        if (!ActivityUtils.isActivityFinished(activity)) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes a second call do nothing.
            loadingDialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Both success codes toast and then close the screen, while both error codes toast and
        // leave it open so the user can choose again. Unknown codes are ignored.
        switch (msg.what) {
            case MESSAGE_BIND_SCENE_DEV_SUCCESS:
                hideLoading();
                Toast.makeText(activity, R.string.sec_scene_choice_bind_success, Toast.LENGTH_SHORT).show();
                back();
                break;
            case MESSAGE_BIND_SCENE_DEV_ERROR:
                hideLoading();
                Toast.makeText(activity, R.string.sec_scene_choice_bind_error, Toast.LENGTH_SHORT).show();
                break;
            case MESSAGE_SAVE_NEW_SCENE_SUCCESS:
                hideLoading();
                Toast.makeText(activity, R.string.sec_scene_choice_add_new_success, Toast.LENGTH_SHORT).show();
                back();
                break;
            case MESSAGE_SAVE_NEW_SCENE_ERROR:
                hideLoading();
                Toast.makeText(activity, R.string.sec_scene_choice_add_new_error, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
