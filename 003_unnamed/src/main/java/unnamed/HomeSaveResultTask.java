/*
 * Applies the result of saving a home location. It first dismisses the activity's dialog. When the
 * event reports success, it writes the activity's area detail into the cached home at the
 * activity's home index, which must lie within HomeCache.homeList, then logs the entry, shows a
 * toast and hides the overlay. A failed save is only logged and leaves the cache unchanged.
 */
package unnamed;

import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.page.guide.gaodemap.HomeInfoMapActivity;

public class HomeSaveResultTask implements Runnable {
    final HomeInfoMapActivity activity;
    final GuideQueryServerEvent event;

    public HomeSaveResultTask(HomeInfoMapActivity activity, GuideQueryServerEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        HomeInfoMapActivity.dismissDialog(activity);
        if (event != null) {
            if (event.getSaveHomeLocationInfoFlag()) {
                HomeInfoMapActivity.logMessage(activity, "update homeinfo success");
                HomeCache.homeList.get(HomeInfoMapActivity.getHomeIndex(activity))
                        .setDetail(HomeInfoMapActivity.getAreaDetail(activity));
                HomeInfoMapActivity.logMessage(activity, "update cache success");
                HomeInfoMapActivity.logMessage(activity,
                        HomeCache.homeList.get(HomeInfoMapActivity.getHomeIndex(activity)).toString());

                new ToastHelper3().toast(activity, "更新家地址成功");
                HomeInfoMapActivity.setOverlayVisible(activity, false);
            } else {
                HomeInfoMapActivity.logMessage(activity, "update homeinfo failed!");
            }
        }
    }
}
