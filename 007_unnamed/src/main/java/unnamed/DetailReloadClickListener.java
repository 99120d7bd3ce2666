/*
 * Reload handler for the detail page, which shows the loading view and asks the presenter to load
 * the detail data again for the activity's app id, selected model and model.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;

public class DetailReloadClickListener implements View.OnClickListener {

    final CookbookDetailActivity activity;

    public DetailReloadClickListener(CookbookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadView.showLoading(0, 0);
        CookbookDetailActivity.getPresenter(activity).loadDetailData(CookbookDetailActivity.getAppId(activity), CookbookDetailActivity.getSelectModel(activity), CookbookDetailActivity.getModel(activity));
    }
}
