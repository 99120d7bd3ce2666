/*
 * On a click on the detail screen's working view, builds a detail page address and opens it as an
 * H5 page, but only when the working view reports a detail path.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;
import com.aliyun.alink.utils.ALog;

public class DetailShareClickListener implements View.OnClickListener {
    final CookbookDetailActivity activity;
    public DetailShareClickListener(CookbookDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ALog.e("CookbookDetailActivity", "working view onclick");
        // A null or empty path means only the log line runs and no page opens.
        if (!TextUtils.isEmpty(activity.workingView.getDetailURL())) {
            // For example, uuid U, model M and path S give base + "&uuid=U&model=M&subdir=S".
            String url = CookbookUrls.getDetailUrl()+ "&uuid=" + CookbookDetailActivity.getUuid(activity) + "&model=" + CookbookDetailActivity.getModel(activity)
                    + "&subdir=" + activity.workingView.getDetailURL();
            CookbookDetailActivity.navigateToH5Page(activity,url);
        }
    }
}
