package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.R;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.bean.VideoQuality;
import com.aliyun.alink.page.livePlayer.player.ALiveVideoActivity;
import com.aliyun.alink.page.livePlayer.view.SettingPanelActivity;

/**
 * page.livePlayer's live page: quality and picture turn-over switch the camera's setting to the
 * other value (from its last status); 更多 shows or hides the menu, whose items (settings, the
 * device's page, reload, help, feedback) close it.
 */
public class ControlClickListener implements View.OnClickListener {
    final ALiveVideoActivity activity;

    public ControlClickListener(ALiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String uuid = ALiveVideoActivity.getDeviceUuid(activity);
        IPCDeviceStatus status = DeviceInfoHolder.getInstance().getDeviceStatus();
        View menu = ALiveVideoActivity.getBottomBar(activity);
        if (id == R.id.quality_option) {
            String quality = status == null || status.getVideo_Quality() == null ? null : status.getVideo_Quality().getValue();
            VideoQuality other = VideoQuality.parse(quality) == VideoQuality.High ? VideoQuality.Common : VideoQuality.High;
            IpcCameraRequests.videoQuality(uuid, other, activity.statusCallback);
        } else if (id == R.id.picture_revert_option) {
            boolean reverted = status != null && status.getPic_Revert() != null && "3".equals(status.getPic_Revert().getValue());
            IpcCameraRequests.picRevert(uuid, !reverted, activity.statusCallback);
        } else if (id == R.id.more_option) {
            menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            menu.setVisibility(View.GONE);
            if (id == R.id.settings_option) {
                Intent intent = new Intent(activity, SettingPanelActivity.class);
                intent.putExtra("uuid", uuid);
                activity.startActivity(intent);
            } else if (id == R.id.device_option) {
                ALiveVideoActivity.callOpenDevicePage(activity);
            } else if (id == R.id.refresh_option) {
                ALiveVideoActivity.getPlayerFragment(activity).reloadPlayUrl();
            }
        }
    }
}
