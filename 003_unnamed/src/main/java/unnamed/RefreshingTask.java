/*
 * Turns the activity's pull-to-refresh spinner on or off, and skips the call when the activity is
 * finishing or its swipeRefreshLayout is null.
 */
package unnamed;

import com.aliyun.alink.page.home3.device.DeviceActivity;

public class RefreshingTask implements Runnable {

    final DeviceActivity activity;
    final boolean refreshing;

    public RefreshingTask(DeviceActivity activity, boolean refreshing) {
        this.activity = activity;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && activity .swipeRefreshLayout != null) {
            activity.swipeRefreshLayout.setRefreshing(refreshing);
        }
    }
}
