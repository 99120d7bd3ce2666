package unnamed;

import android.widget.CompoundButton;

import com.aliyun.alink.page.livePlayer.player.ALiveVideoActivity;

/**
 * page.livePlayer's live page: the camera switch turns the camera on or off (IPC_Close).
 */
public class IpcCloseCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ALiveVideoActivity activity;

    public IpcCloseCheckListener(ALiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        IpcCameraRequests.ipcSwitch(ALiveVideoActivity.getDeviceUuid(activity), isChecked, activity.statusCallback);
    }
}
