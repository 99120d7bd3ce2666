/*
 * Click handler that closes the home-list selection screen it was built with by calling finish on
 * it; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideSelectHomeListActivity;

public class CloseHomeListClickListener implements View.OnClickListener {
    final GuideSelectHomeListActivity activity;

    public CloseHomeListClickListener(GuideSelectHomeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
