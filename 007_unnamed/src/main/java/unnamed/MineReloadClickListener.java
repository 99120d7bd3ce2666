/*
 * Retries loading on the mine screen: it shows the loading view, hides the error and empty views,
 * then asks the presenter to load data for the activity's current data type.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.cookbook.views.mine.CookbookMineActivity;

public class MineReloadClickListener implements View.OnClickListener {
    final CookbookMineActivity activity;
    public MineReloadClickListener(CookbookMineActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        CookbookMineActivity.getLoadView(activity).showLoading(0,0);
        // INVISIBLE hides both views but, unlike GONE, keeps their layout space.
        CookbookMineActivity.getErrorView(activity).setVisibility(View.INVISIBLE);
        CookbookMineActivity.getEmptyView(activity).setVisibility(View.INVISIBLE);
        CookbookMineActivity.getPresenter(activity).loadDataWithType(CookbookMineActivity.getDataType(activity));
    }
}
