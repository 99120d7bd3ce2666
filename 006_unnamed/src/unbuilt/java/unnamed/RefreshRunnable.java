/*
 * Runnable that starts a home page refresh from code. It shows the refresh layout's busy state
 * first, then runs the same onRefresh path.
 */
package unnamed;

import com.aliyun.alink.page.health.main.HealthHomePageActivity;

public class RefreshRunnable implements Runnable{

    final HealthHomePageActivity activity;

    public RefreshRunnable(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.mRefreshLayout.setRefreshing(true);

        activity.onRefresh();

    }
}
