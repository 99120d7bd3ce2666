/*
 * On a click on the list screen's working view, builds a detail page address from the list
 * activity's uuid, model and the view's detail path, then opens it as an H5 page.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.cookbook.views.list.CookbookListActivity;
import com.aliyun.alink.utils.ALog;

public class ListShareClickListener implements View.OnClickListener {
    final CookbookListActivity activity;
    public ListShareClickListener(CookbookListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ALog.e("CookbookListActivity", "working view onclick");
        // A null or empty detail path opens nothing; only the log line runs.
        if (!TextUtils.isEmpty(CookbookListActivity.getWorkingView(activity).getDetailURL())) {
            // The working view is fetched again here, so the path is read twice from the same
            // getter.
            String url = CookbookUrls.getDetailUrl() + "&uuid=" + CookbookListActivity.getUuid(activity) + "&model=" + CookbookListActivity.getModel(activity)
                    + "&subdir=" + CookbookListActivity.getWorkingView(activity).getDetailURL();
            CookbookListActivity.navigateToH5Page(activity,url);
        }
    }
}
