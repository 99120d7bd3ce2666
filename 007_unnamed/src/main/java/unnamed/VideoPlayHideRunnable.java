/*
 * Runnable whose run call hides the video play screen's controls through
 * VideoPlayActivity.hideControls.
 */
package unnamed;

import com.aliyun.alink.page.ipc.view.VideoPlayActivity;

public class VideoPlayHideRunnable implements Runnable {
    final VideoPlayActivity activity;

    public VideoPlayHideRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoPlayActivity.hideControls(activity);
    }
}
