/*
 * When clicked, reloads the cookbook list with the filter values currently selected, showing the
 * loading view before the presenter request starts.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.cookbook.models.CookbookFilterModel;
import com.aliyun.alink.page.cookbook.views.list.CookbookListActivity;

public class ListFilterClickListener implements View.OnClickListener {
    final CookbookListActivity activity;
    public ListFilterClickListener(CookbookListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        CookbookListActivity.getLoadView(activity).showLoading(0,0);
        // The filter values go to getFilterParams in index order 2, 0, 1, and the presenter also
        // gets the literal 1 and the activity's reversed flag.
        CookbookListActivity.getPresenter(activity).loadFilterCookbook(CookbookFilterModel.getFilterParams(CookbookListActivity.getFilterValues(activity)[2], CookbookListActivity.getFilterValues(activity)[0], CookbookListActivity.getFilterValues(activity)[1]), 1,CookbookListActivity.isFilterReversed(activity));
    }
}
