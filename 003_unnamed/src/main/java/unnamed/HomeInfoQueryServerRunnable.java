package unnamed;

import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.page.guide.gaodemap.HomeInfoMapActivity;

/**
 * Handles the answer to saving a home's address from its map page: the home in the cache takes the
 * saved address, or a toast tells that it was not saved.
 */
public class HomeInfoQueryServerRunnable implements Runnable {
    final HomeInfoMapActivity activity;
    final GuideQueryServerEvent event;

    public HomeInfoQueryServerRunnable(HomeInfoMapActivity activity, GuideQueryServerEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        HomeInfoMapActivity.dismissDialog(activity);
        int index = HomeInfoMapActivity.getHomeIndex(activity);
        if (event.getSaveHomeLocationInfoFlag() && MapUtils.isListIndexAvaliable(HomeCache.homeList, index)) {
            HomeCache.homeList.get(index).setDetail(HomeInfoMapActivity.getAreaDetail(activity));
            HomeInfoMapActivity.logMessage(activity, "save home location success");
        } else {
            new ToastHelper3().toast(activity, "设置家地址失败");
        }
    }
}
