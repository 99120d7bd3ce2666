/*
 * Handles the second-period item of SceneTimeController's mode settings. Its switch turns the
 * second time period on or off, and a click calls showTimePicker with 102 and the item type.
 */
package unnamed;

import android.widget.CompoundButton;

import com.aliyun.alink.page.security.view.ModeSettingItem;

/**
 * Listener to handle mode setting item events
 *
 * 模式设置项事件监听器
 */
class SceneModeSettingListener implements ModeSettingItem.OnModeSettingEventListener {
    final SceneTimeController settingPresenter;

    SceneModeSettingListener(SceneTimeController presenter) {
        this.settingPresenter = presenter;
    }

    @Override
    public void onButtonCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        if (isChecked) {
            // 打开二段布防
            if (settingPresenter.secondTime != null) {
                // Turning on needs both start and end hours, and an hour of -1 counts as unset;
                // e.g. endHour -1 leaves secondEnabled false, and nothing is redrawn or saved.
                if (settingPresenter.secondTime.endHour == -1
                        || settingPresenter.secondTime.startHour == -1) {
                    settingPresenter.secondEnabled = false;
                } else {
                    settingPresenter.secondEnabled = true;
                }
                if (settingPresenter.secondEnabled) {
                    settingPresenter.refreshBarChart();
                    settingPresenter.saveScene(2, "1", settingPresenter.secondTime);
                }
            }
        } else {
            // 关闭二段布防
            if (settingPresenter.secondTime != null) {
                // Turning off clears the flag and redraws before sending the off switch for slot
                // 2, with no time check.
                settingPresenter.secondEnabled = false;
                settingPresenter.refreshBarChart();
                settingPresenter.sendSwitchOff(2);
            }
        }
    }

    @Override
    public void onItemClick(int itemType) {
        // 选择二段布防时间
        settingPresenter.showTimePicker(102, itemType);
    }
}
