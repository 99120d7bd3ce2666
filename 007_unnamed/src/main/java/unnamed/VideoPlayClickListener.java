/*
 * Routes clicks on the video play screen by view id to back, download, delete or screen mode
 * actions; clicks on any other id are ignored.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.VideoPlayActivity;

public class VideoPlayClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    public VideoPlayClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.id.ipc_actionbar_return == v.getId()) {
            activity.onBackPressed();
        } else if (ResourceIds.id.ipc_history_video_download == v.getId()) {
            VideoPlayActivity.onLeftButtonClick(activity);
        } else if (ResourceIds.id.ipc_history_video_delete == v.getId()) {
            VideoPlayActivity.onRightButtonClick(activity);
        } else if (ResourceIds.id.returnBtn == v.getId()) {
            // The return button calls onBackPressed when isFullScreen is true and switches screen
            // mode otherwise, while the size button always switches mode.
            if (VideoPlayActivity.isFullScreen(activity)) {
                activity.onBackPressed();
            } else {
                VideoPlayActivity.switchScreenMode(activity);
            }
        } else if (ResourceIds.id.changeSize == v.getId()) {
            VideoPlayActivity.switchScreenMode(activity);
        }
    }
}
