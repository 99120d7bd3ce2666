package unnamed;

import android.view.View;

import com.aliyun.alink.R;
import com.aliyun.alink.page.livePlayer.view.VideoPlayActivity;

/**
 * page.livePlayer's recording player: the title bar's back leaves the page while it is in front.
 */
public class VideoClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    public VideoClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ipc_actionbar_return) {
            VideoPlayActivity.callExitIfResumed(activity);
        }
    }
}
