/*
 * Maps clicks in the activity's toolbar and purchase dialog to actions by view id. Five ids open
 * panel activities. Four of them start for a result with request codes 1, 8, 16 and 24, and the
 * video list starts without a result. The remaining ids call the activity's play or close
 * handlers, or hide the activation view that ActivedCallback shows. Ids that match no branch are
 * ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.ipc.player.ALiveVideoActivity;
import com.aliyun.alink.page.ipc.view.AlarmPanelActivity;
import com.aliyun.alink.page.ipc.view.GPPanelActivity;
import com.aliyun.alink.page.ipc.view.PicturePanelActivity;
import com.aliyun.alink.page.ipc.view.SettingPanelActivity;
import com.aliyun.alink.page.ipc.view.VideoListActivity;

public class ToolbarClickListener implements View.OnClickListener {

    final ALiveVideoActivity activity;

    public ToolbarClickListener(ALiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.ViewIds.myPicture == v.getId()) {
            Intent intent = new Intent(this.activity, PicturePanelActivity.class);
            intent.putExtra("uuid", ALiveVideoActivity.getUuid(this.activity));
            // The request code lets the activity's result handling tell which panel returned: 1
            // for pictures, 8 for the guard period, 16 for alarms and 24 for settings.
            this.activity.startActivityForResult(intent, 1);
        } else if (ResourceIds.ViewIds.myVideo == v.getId()) {
            Intent intent = new Intent(this.activity, VideoListActivity.class);
            intent.putExtra("uuid", ALiveVideoActivity.getUuid(this.activity));
            // Only the video list receives the ratio extra, along with the uuid.
            intent.putExtra("ratio", ALiveVideoActivity.getRatio(this.activity));
            this.activity.startActivity(intent);
        } else if (ResourceIds.ViewIds.guardPeriod == v.getId()) {
            Intent intent = new Intent(this.activity, GPPanelActivity.class);
            intent.putExtra("uuid", ALiveVideoActivity.getUuid(this.activity));
            this.activity.startActivityForResult(intent, 8);
        } else if (ResourceIds.ViewIds.alarmManage == v.getId()) {
            Intent intent = new Intent(this.activity, AlarmPanelActivity.class);
            // The alarm panel is started with no uuid extra, unlike the other panels.
            this.activity.startActivityForResult(intent, 16);
        } else if (ResourceIds.ViewIds.setting == v.getId()) {
            Intent intent = new Intent(this.activity, SettingPanelActivity.class);
            intent.putExtra("uuid", ALiveVideoActivity.getUuid(this.activity));
            // Settings is the only panel that also receives the device's ip.
            intent.putExtra("ip", ALiveVideoActivity.getIpAddress(this.activity));
            this.activity.startActivityForResult(intent, 24);
        } else if (ResourceIds.ViewIds.buyOSS == v.getId()) {
            // The buyOSS id calls onPlayClick, and the general id calls onCloseClick.
            ALiveVideoActivity.onPlayClick(this.activity);
        } else if (ResourceIds.ViewIds.general == v.getId()) {
            ALiveVideoActivity.onCloseClick(this.activity);
        } else if (ResourceIds.ViewIds.buyCancelButton == v.getId()) {
            // Cancel only hides the activation view.
            ALiveVideoActivity.getActivationView(this.activity).setVisibility(View.GONE);
        } else if (ResourceIds.ViewIds.buyConfirmButton == v.getId()) {
            // Confirm hides the view first and then calls the same onPlayClick as the buyOSS
            // button.
            ALiveVideoActivity.getActivationView(this.activity).setVisibility(View.GONE);
            ALiveVideoActivity.onPlayClick(this.activity);
        }
    }
}
