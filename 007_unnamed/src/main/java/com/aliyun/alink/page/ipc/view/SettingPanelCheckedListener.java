/*
 * Routes checked-state changes from the settings panel's switches by view id. The image-flip and
 * camera-switch toggles copy the button state into the activity and then send a device command
 * with the panel's uuid. The two messaging toggles only record the new value on the activity,
 * where it waits to be saved.
 */
package com.aliyun.alink.page.ipc.view;

import android.widget.CompoundButton;

import unnamed.ResourceIds;
import unnamed.IpcDeviceCommands;

class SettingPanelCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingPanelActivity activity;

    SettingPanelCheckedListener(SettingPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ResourceIds.id.ipc_setting_revertCamera == buttonView.getId()) {
            //图像翻转
            SettingPanelActivity.setRevertCamera(activity, SettingPanelActivity.getRevertCamera(activity).isChecked());
            // The flag is read back from the button, stored, and then read again through
            // isRevertCamera, so the command carries exactly the value just saved rather than the
            // isChecked argument.
            IpcDeviceCommands.picRevert(SettingPanelActivity.getUuid(activity), SettingPanelActivity.isRevertCamera(activity), activity.deviceStatusListener);
        } else if (ResourceIds.id.ipc_setting_offLineMessaging == buttonView.getId()) {
            //离线消息
            activity.offlineMessagingEnabled = activity.offlineMessagingSwitch.isChecked();
        } else if (ResourceIds.id.ipc_setting_alarmMessaging == buttonView.getId()) {
            //报警消息
            activity.alarmMessagingEnabled = activity.alarmMessagingSwitch.isChecked();
        } else if (ResourceIds.id.ipc_setting_switchCamera == buttonView.getId()) {
            //摄像头切换
            SettingPanelActivity.setSwitchCamera(activity, SettingPanelActivity.getSwitchCameraButton(activity).isChecked());
            IpcDeviceCommands.ipcSwitch(SettingPanelActivity.getUuid(activity), SettingPanelActivity.isSwitchCamera(activity), activity.deviceStatusListener);
        }
    }
}
