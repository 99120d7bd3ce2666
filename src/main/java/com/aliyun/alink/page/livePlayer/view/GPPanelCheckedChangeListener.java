package com.aliyun.alink.page.livePlayer.view;

import android.widget.CompoundButton;

import com.aliyun.alink.R;

import unnamed.IpcCameraRequests;

/**
 * page.livePlayer's guard-period panel: the message switch sends the push setting to the cloud;
 * the door-magnet and human-detection switches set their flags, which the panel keeps on stop.
 */
class GPPanelCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final GPPanelActivity activity;

    GPPanelCheckedChangeListener(GPPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        int id = button.getId();
        if (id == R.id.messaging) {
            GPPanelActivity.setMessagingEnabled(activity, checked);
            IpcCameraRequests.changeUserPushConfig(GPPanelActivity.getDeviceUuid(activity), checked,
                    GPPanelActivity.getBizCallback(activity));
        } else if (id == R.id.doorMagnetic) {
            GPPanelActivity.setMagneticEnabled(activity, checked);
        } else if (id == R.id.humanDetect) {
            GPPanelActivity.setHumanDetectionEnabled(activity, checked);
        }
    }
}
