/*
 * Retries the search screen's default content: shows the loading view, then asks the presenter to
 * load the default data.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchActivity;

public class SearchReloadClickListener implements View.OnClickListener {
    final CookbookSearchActivity activity;
    public SearchReloadClickListener(CookbookSearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.loadingView.showLoading(0, 0);
        CookbookSearchActivity.getPresenter(activity).loadDefaultData();
    }
}
