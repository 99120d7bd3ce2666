package com.aliyun.alink.page.livePlayer.view;

import android.widget.CompoundButton;

import com.aliyun.alink.R;

/**
 * page.livePlayer's guard time page: the guard switch sets whether the period is on; the whole-day
 * switch sets 00:00 to 23:59, and turned off brings back the pickers' times from before.
 */
class GPSettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final GPSettingActivity activity;

    GPSettingCheckedChangeListener(GPSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (button.getId() == R.id.ipc_gp_setting_switch) {
            GPSettingActivity.setGuardEnabled(activity, checked);
            return;
        }
        GPSettingActivity.setSwitchChecked(activity, checked);
        if (checked) {
            GPSettingActivity.setStartSeconds(activity, 0);
            GPSettingActivity.setStopSeconds(activity, GPSettingActivity.getDefaultStopSeconds(activity));
        } else {
            GPSettingActivity.setStartSeconds(activity, GPSettingActivity.getPickerStartSeconds(activity));
            GPSettingActivity.setStopSeconds(activity, GPSettingActivity.getPickerStopSeconds(activity));
        }
        GPSettingActivity.callRefreshTimeViews(activity);
    }
}
