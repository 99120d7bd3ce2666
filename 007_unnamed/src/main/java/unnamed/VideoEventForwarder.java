/*
 * Passes device property changes from the video player to the activity. The device views are
 * redrawn only when applyDeviceStatus returns true.
 */
package unnamed;

import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.player.ALiveVideoActivity;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

public class VideoEventForwarder implements VideoPlayerFragment.OnVideoEventListener {

    final ALiveVideoActivity activity;

    public VideoEventForwarder(ALiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnPropertyChanged(IPCDeviceStatus status) {
        if (ALiveVideoActivity.applyDeviceStatus(activity, status)) {
            ALiveVideoActivity.refreshDeviceViews(activity);
        }
    }

}
