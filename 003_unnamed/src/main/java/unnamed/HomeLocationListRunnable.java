/*
 * Reacts to the home-location-list query. It hides loading and, when the query succeeded and the
 * shared HomeCache holds at least one home, opens home selection from the device general page. An
 * empty cache or a failed query is only logged.
 */
package unnamed;

import com.aliyun.alink.page.guide.GuideDeviceGeneralPageActivity;
import com.aliyun.alink.page.guide.event.GuideHomeLocationListEvent;

public class HomeLocationListRunnable implements Runnable {
    final GuideDeviceGeneralPageActivity activity;
    final GuideHomeLocationListEvent event;

    public HomeLocationListRunnable(GuideDeviceGeneralPageActivity activity, GuideHomeLocationListEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        GuideDeviceGeneralPageActivity.hideLoadingFor(this.activity);
        if (this.event.getHomeLocationListFlag()) {
            // The homes are read from the static HomeCache.homeList rather than from the event, so
            // the cache must already be filled when this runs; a null list counts as empty.
            if (HomeCache.homeList != null && HomeCache.homeList.size() > 0) {
                GuideDeviceGeneralPageActivity.logFor(this.activity, "get home list size >0");
                GuideDeviceGeneralPageActivity.openHomeSelectFor(this.activity);
            } else {
                GuideDeviceGeneralPageActivity.logFor(this.activity, "get home list is empty");
            }
        } else {
            GuideDeviceGeneralPageActivity.logFor(this.activity, "query home list error:" + this.event.getMsg());
        }
    }
}
