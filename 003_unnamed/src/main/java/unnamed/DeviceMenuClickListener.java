/*
 * Handles clicks from the device page: the settings entry, the mic, the plus button, the add-menu
 * items, retry and the debug entry. The actions that require a login (settings, speech, opening
 * the add menu) show the login screen instead when the user is not logged in. Clicks on add-menu
 * items navigate and then dismiss the dialog through the activity's menuHolder, whose dialog
 * forwards its item clicks back to the activity's clickListener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.debugconfig.DebugConfigActivity;
import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.url.URL;

public class DeviceMenuClickListener implements View.OnClickListener {
    private final DeviceActivity activity;

    public DeviceMenuClickListener(DeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        int id = v.getId();
        // Any of the five parts of the settings entry opens the same settings page, so a tap
        // anywhere on the entry behaves the same.
        if (id == ResourceIds3.DrawableIds.settingsEntry
            || id == ResourceIds3.DrawableIds.settingsEntryIcon
            || id == ResourceIds3.DrawableIds.settingsEntryTitle
            || id == ResourceIds3.DrawableIds.settingsEntryBackground
            || id == ResourceIds3.DrawableIds.settingsEntryAvatar) {    // 设置
            if (LoginBusiness.isLogin()) {
                ARouter.navigate(activity, "alink://local/home3/settings.html");
            } else {
                LoginBusiness.showLogin();
            }
        } else if (id == ResourceIds3.DrawableIds.speechButton) {  // mic
            if (LoginBusiness.isLogin()) {
                ARouter.navigate(activity, "https://alinkapp/speech.html");
            } else {
                LoginBusiness.showLogin();
            }
        } else if (id == ResourceIds3.DrawableIds.addMenuButton) {  // 加号
            if (LoginBusiness.isLogin()) {
                // updateBadge must run before showDialog because it builds the dialog on first
                // use, and showDialog does nothing while the dialog is null.
                if (activity.menuHolder != null) {
                    activity.menuHolder.updateBadge();
                    activity.menuHolder.showDialog();
                }
            } else {
                LoginBusiness.showLogin();
            }
        } else if (id == ResourceIds3.DrawableIds.addDeviceItem) {   // 设备
            String url = "https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html";
            ARouter.navigate(activity, url);
            if (activity.menuHolder != null) {
                activity.menuHolder.dismissDialog();
            }
        } else if (id == ResourceIds3.DrawableIds.addSceneItem) {  // 场景
            URL url = new URL("alink://local/home3/scene");
            url.addParameter("scene_from", "add");
            ARouter.navigate(activity, url.toString());

            // Opening the add-scene page marks the current recommendations as seen: the id list
            // replaces the in-memory seen set, which also hides the menu dot, and is handed to
            // SceneTimeUtils so the same ids stop counting as new.
            if (activity.menuHolder != null) {
                activity.menuHolder.dismissDialog();
                activity.menuHolder.updateRecommendIdListCache();
                SceneTimeUtils.saveRecommendSceneID(activity.menuHolder.recommendIdList);
            }
        } else if (id == ResourceIds3.DrawableIds.menuCloseItem) {
            if (activity.menuHolder != null) {
                activity.menuHolder.dismissDialog();
            }
        } else if (id == ResourceIds3.DrawableIds.retryButton) {
            activity.loadViewHolder.hide();

            // The refresh spinner is shown only when the list is empty and the user is logged in,
            // but refreshData runs either way.
            final int oldCount = activity.recyclerAdapter.getItemCount();
            if (oldCount <= 0 && LoginBusiness.isLogin()) {
                activity.refreshSwipeRefreshLayout(true);
            }
            activity.refreshData();
        } else if (id == ResourceIds3.DrawableIds.debugConfigEntry) {
            // The debug config screen opens only when AConfigure.debugble() returns true;
            // otherwise the tap does nothing.
            if (AConfigure.debugble()) {
                Intent intent = new Intent(activity, DebugConfigActivity.class);
                activity.startActivity(intent);
            }
        }

    }
}
