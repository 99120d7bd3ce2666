package unnamed;

import android.view.View;

import com.aliyun.alink.R;
import com.aliyun.alink.page.livePlayer.view.VideoListActivity;

/**
 * page.livePlayer's recordings list: its back button and its two tabs (records, alarms).
 */
public class TabClickListener implements View.OnClickListener {
    final VideoListActivity activity;

    public TabClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ipc_actionbar_return) {
            activity.onBackPressed();
        } else {
            VideoListActivity.showTab(activity, v.getId());
        }
    }
}
