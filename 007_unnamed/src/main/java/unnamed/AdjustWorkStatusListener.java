/*
 * Reacts to a status change from the working view. Only when a run is pending and the device now
 * reports working does it cancel the timer from getTimer, hide loading and clear the running flag.
 * It then opens the H5 detail page built from the uuid, the model name and the view's detail
 * sub-directory.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.views.DeviceWorkingView;
import com.aliyun.alink.page.cookbook.views.adjust.CookbookAdjustActivity;

public class AdjustWorkStatusListener implements DeviceWorkingView.WorkStatusListner {

    final CookbookAdjustActivity activity;

    public AdjustWorkStatusListener(CookbookAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isWorking) {
        // Any other combination, such as working with no pending run or a run pending while not
        // working, is ignored.
        if (CookbookAdjustActivity.isRunning(activity) && isWorking) {
            CookbookAdjustActivity.getTimer(activity).cancel();
            activity.loadingView.hide();
            CookbookAdjustActivity.setRunning(activity, false);
            //工作中view状态发生变化，拼接detail URL，跳转HTML页面
            String UUID          = CookbookAdjustActivity.getUuid(activity);
            String modelName     = CookbookAdjustActivity.getModelName(activity);
            String subDir        = activity.workingView.getDetailURL();
            String detailUrl     = CookbookUrls.getDetailUrl() + "&uuid=" + UUID + "&model=" + modelName + "&subdir=" + subDir;
            CookbookAdjustActivity.toH5PageStatic(activity, detailUrl);
        }
    }
}
