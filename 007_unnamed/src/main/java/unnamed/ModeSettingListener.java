/*
 * Handles events from the first period's mode item. Switching it on marks the period enabled only
 * when both the start and end hours are set, and only then saves it as scene slot 1 and redraws
 * the chart. Switching it off sends an off action for slot 1. Clicks open the time picker for slot
 * 101.
 */
package unnamed;

import android.widget.CompoundButton;

import com.aliyun.alink.page.security.view.ModeSettingItem;

class ModeSettingListener implements ModeSettingItem.OnModeSettingEventListener {
    final SceneTimeController controller;

    ModeSettingListener(SceneTimeController controller1) {
        controller = controller1;
    }

    @Override
    public void onButtonCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (controller.firstTime != null) {
                // A period missing either hour stays disabled, so nothing is saved and the chart
                // is not redrawn.
                if (!(controller.firstTime.endHour == -1) && !(controller.firstTime.startHour == -1)) {
                    controller.firstEnabled = true;
                } else {
                    controller.firstEnabled = false;
                }
                if (controller.firstEnabled) {
                    controller.saveScene(1, "1", controller.firstTime);
                    controller.refreshBarChart();
                }
            }
        } else if (controller.firstTime != null) {
            controller.firstEnabled = false;
            controller.sendSwitchOff(1);
            controller.refreshBarChart();
        }
    }

    @Override
    public void onItemClick(int timeType) {
        // timeType is passed on unchanged as the picker mode, which showTimePicker reads as 101
        // for the start time or 102 for the end time.
        controller.showTimePicker(101, timeType);
    }
}
