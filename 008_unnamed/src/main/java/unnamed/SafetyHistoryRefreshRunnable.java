/*
 * When run, shows the defense history screen's pull-to-refresh spinner, but only if loading has
 * not finished yet. A late run after the data has arrived leaves the spinner off.
 */
package unnamed;

import com.aliyun.alink.page.router.safety.detail.RouterSafetyDefenseHistroyActivity;

public class SafetyHistoryRefreshRunnable implements Runnable {

    /**
     * 外部class的实例
     */
    final RouterSafetyDefenseHistroyActivity activity;

    public SafetyHistoryRefreshRunnable(RouterSafetyDefenseHistroyActivity activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        if (!RouterSafetyDefenseHistroyActivity.isLoadFinished(activity)) {
            RouterSafetyDefenseHistroyActivity.getRefreshLayout(activity).setRefreshing(true);
        }
    }

}
