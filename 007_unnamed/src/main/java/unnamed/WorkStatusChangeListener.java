/*
 * Watches the device working view's status and, once a requested run is confirmed, ends the wait
 * and opens the detail page as an H5 page.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.views.DeviceWorkingView;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;

public class WorkStatusChangeListener implements DeviceWorkingView.WorkStatusListner {
    final CookbookDetailActivity activity;
    public WorkStatusChangeListener(CookbookDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onChange(boolean isWorking) {
        // Acts only when a run is pending and the device now reports that it is working.
        if (CookbookDetailActivity.isRunning(activity) == true && isWorking == true) {
            if (CookbookDetailActivity.getRunTimer(activity) != null) {
                // Cancelling the run timer keeps the pending wait from firing after the run is
                // confirmed.
                CookbookDetailActivity.getRunTimer(activity).cancel();
            }
            activity.loadView.hide();
            // Clearing the flag makes later onChange(true) calls skip this block, so the page
            // opens once per run.
            CookbookDetailActivity.setRunning(activity,false);
            String url =CookbookUrls.getDetailUrl() + "&uuid=" + CookbookDetailActivity.getUuid(activity) + "&model=" + CookbookDetailActivity.getModel(activity)
                    + "&subdir=" + activity.workingView.getDetailURL();
            CookbookDetailActivity.navigateToH5Page(activity,url);
        }
    }
}
