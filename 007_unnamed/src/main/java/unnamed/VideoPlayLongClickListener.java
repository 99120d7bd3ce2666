/*
 * Long-click listener that logs the press and calls the activity's long-press handler; returning
 * true marks the event as consumed, so no normal click follows it.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.VideoPlayActivity;
import com.aliyun.alink.utils.ALog;

public class VideoPlayLongClickListener implements View.OnLongClickListener {
    final VideoPlayActivity activity;

    public VideoPlayLongClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ALog.i("VideoPlayActivity", "long press!");
        VideoPlayActivity.onVideoLongPress(activity);
        return true;
    }
}
