package unnamed;

import android.widget.CompoundButton;

import com.aliyun.alink.R;
import com.aliyun.alink.page.livePlayer.view.SettingPanelActivity;

/**
 * page.livePlayer's settings switches: the picture turned over is sent to the camera (Pic_Revert);
 * the message switches are kept by the page, which stores them when it stops.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingPanelActivity activity;

    public CheckedChangeListener(SettingPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int id = button.getId();
        if (id == R.id.switch_setting_revert) {
            SettingPanelActivity.setRevertCamera(activity, isChecked);
            IpcCameraRequests.picRevert(SettingPanelActivity.getUuid(activity), isChecked, null);
        } else if (id == R.id.switch_setting_offline_messaging) {
            SettingPanelActivity.setOfflineMessaging(activity, isChecked);
        } else if (id == R.id.switch_setting_alarm_messaging) {
            SettingPanelActivity.setAlarmMessaging(activity, isChecked);
        }
    }
}
