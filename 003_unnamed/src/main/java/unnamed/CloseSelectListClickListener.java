/*
 * Click handler that closes the room selection list it was built with by calling finish on it; the
 * clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideRoomSelectListActivity;

public class CloseSelectListClickListener implements View.OnClickListener {
    final GuideRoomSelectListActivity activity;

    public CloseSelectListClickListener(GuideRoomSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
