/*
 * Handles a tap on one of the mode tiles that SceneDetailPresenter builds, moving the check mark
 * and updating the presenter's checkedModeType. Keys 0, 2 and 3 cancel any leave countdown, store
 * the mode in SecHome, send the new arm status to the device and show a toast. Key 1 starts a
 * 60-second countdown through SecHome and shows its badge.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.view.ModeItem;

import java.util.Map;

class ModeItemClickListener implements ModeItem.OnModeEventListener {

    final SceneDetailPresenter controller;

    ModeItemClickListener(SceneDetailPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(View parent) {
        if (controller.modeItems != null) {
            for (Map.Entry<Integer, ModeItem> entry : controller.modeItems.entrySet()) {
                ModeItem modeItem = entry.getValue();
                // The tapped view is matched against each tile's root layout, so a click from any
                // other view changes nothing.
                if (modeItem.getRootLayout().equals(parent)) {
                    if (controller.checkedModeType != -1) {
                        // The old tile is unchecked and the tapped one checked before the early
                        // returns below. Tapping the mode that is already checked therefore
                        // unchecks and rechecks the same tile and leaves the state as it was.
                        controller.modeItems.get(controller.checkedModeType).setChecked(false);
                    }
                    int key = entry.getKey();
                    boolean needRequest = false;
                    int toastStr = -1;
                    modeItem.setChecked(true);
                    controller.modeDetailItem.setName(modeItem.getTitleText());
                    if (key == 0) {
                        // 撤防
                        if (controller.checkedModeType == 0) {
                            return;
                        }
                        controller.checkedModeType = 0;
                        toastStr = ResourceIds.StringIds.sec_setting_mode_home_toast;
                        SecHome.getInstance().cancelModeLeave(controller.deviceUuid);
                        needRequest = true;
                    } else if (1 == key) {
                        // 离家模式，60 秒倒计时
                        if (controller.checkedModeType == 1) {
                            return;
                        }
                        controller.checkedModeType = 1;
                        // Leave mode sends no arm status and shows no toast here; it only shows
                        // the 60-second badge and starts the countdown keyed by the device uuid.
                        controller.updateBadge(60);
                        SecHome.getInstance().startModeLeave(controller.checkedModeType, controller.deviceUuid, 60);
                    } else if (2 == key) {
                        if (controller.checkedModeType == 2) {
                            return;
                        }
                        controller.checkedModeType = 2;
                        toastStr = ResourceIds.StringIds.sec_setting_mode_sleep_toast;
                        SecHome.getInstance().cancelModeLeave(controller.deviceUuid);
                        needRequest = true;
                    } else if (3 == key) {
                        if (controller.checkedModeType == 3) {
                            return;
                        }
                        controller.checkedModeType = 3;
                        toastStr = ResourceIds.StringIds.sec_setting_mode_escape_toast;
                        SecHome.getInstance().cancelModeLeave(controller.deviceUuid);
                        needRequest = true;
                    }
                    // Only keys 0, 2 and 3 set needRequest. The mode is stored in SecHome first,
                    // then the device's OnOff_Arm attribute is set to the same type. A key outside
                    // 0 to 3 still checks the tile and renames the detail item but sends nothing
                    // and leaves checkedModeType alone.
                    if (needRequest) {
                        SecHome.getInstance().updateSceneMode(controller.checkedModeType);
                        controller.setDeviceArmStatus(controller.checkedModeType, controller.deviceUuid);
                    }
                    // toastStr stays -1 for leave mode and unknown keys, so no toast appears for
                    // them.
                    if (toastStr != -1) {
                        Toast.makeText(controller.activity, controller.activity.getString(toastStr), Toast.LENGTH_SHORT).show();
                    }
                    // Stops after the matching tile, so no other entries are examined.
                    return;
                }
            }
        }
    }
}
