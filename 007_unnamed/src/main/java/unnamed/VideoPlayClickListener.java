package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.VideoPlayActivity;

/**
 * Routes the video play screen buttons.
 */
public class VideoPlayClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    public VideoPlayClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (R.id.title_back == v.getId()) {
            activity.onBackPressed();
        } else if (R.id.video_play_left_button == v.getId()) {
            VideoPlayActivity.onLeftButtonClick(activity);
        } else if (R.id.video_play_right_button == v.getId()) {
            VideoPlayActivity.onRightButtonClick(activity);
        } else if (R.id.video_play_back == v.getId()) {
            // The back arrow leaves the screen in full screen, otherwise it switches the screen
            // mode.
            if (VideoPlayActivity.isFullScreen(activity)) {
                activity.onBackPressed();
            } else {
                VideoPlayActivity.switchScreenMode(activity);
            }
        } else if (R.id.video_play_screen_switch == v.getId()) {
            VideoPlayActivity.switchScreenMode(activity);
        }
    }
}
