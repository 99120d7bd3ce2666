/*
 * Click handler for the adjust page's reload control, which shows the loading view and then asks
 * the activity's presenter to fetch the app's adjustable attributes again.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.cookbook.views.adjust.CookbookAdjustActivity;

public class AdjustReloadClickListener implements View.OnClickListener {

    final CookbookAdjustActivity activity;

    public AdjustReloadClickListener(CookbookAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingView.showLoading(0, 0);
        CookbookAdjustActivity.getPresenter(activity).getAppAdjustableAttribute();
    }
}
