package com.aliyun.alink.page.ipc.view;

import android.widget.CompoundButton;

import unnamed.R;
import unnamed.IpcCameraRequests;

/**
 * A single listener serves all four switches and tells them apart by view id.
 */
class SettingPanelCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingPanelActivity activity;

    SettingPanelCheckedListener(SettingPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The revert and camera switch settings are sent to the device through mtopCallback. The
        // two messaging flags only change local state, which onPause saves.
        if (R.id.ipc_setting_revertCamera == buttonView.getId()) {
            //图像翻转
            SettingPanelActivity.setRevertCamera(activity, SettingPanelActivity.getRevertCamera(activity).isChecked());
            IpcCameraRequests.picRevert(SettingPanelActivity.getUuid(activity), SettingPanelActivity.isRevertCamera(activity), activity.mtopCallback);
        } else if (R.id.ipc_setting_offLineMessaging == buttonView.getId()) {
            //离线消息
            activity.offlineMessaging = activity.offlineMessagingSwitch.isChecked();
        } else if (R.id.ipc_setting_alarmMessaging == buttonView.getId()) {
            //报警消息
            activity.alarmMessaging = activity.alarmMessagingSwitch.isChecked();
        } else if (R.id.ipc_setting_switchCamera == buttonView.getId()) {
            //摄像头切换
            SettingPanelActivity.setSwitchCamera(activity, SettingPanelActivity.getSwitchCameraButton(activity).isChecked());
            IpcCameraRequests.ipcSwitch(SettingPanelActivity.getUuid(activity), SettingPanelActivity.isSwitchCamera(activity), activity.mtopCallback);
        }
    }
}
