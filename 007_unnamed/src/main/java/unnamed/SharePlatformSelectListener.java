/*
 * Called when the user picks a platform in the share dialog on the detail screen; it starts the
 * share through the activity's page helper with the data given at construction.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;
import com.aliyun.alink.page.share.ShareDialog;

import java.util.Map;

public class SharePlatformSelectListener implements ShareDialog.SharePlatformSelectedListener {
    final CookbookDetailActivity activity;
    final Map shareData;
    public SharePlatformSelectListener(CookbookDetailActivity activity,Map shareData){
        this.activity = activity;
        this.shareData =shareData;
    }
    @Override
    public void onPlatformListener(SharePlatform sharePlatform) {
        // A null platform, for example when nothing is chosen, starts no share.
        if (sharePlatform != null) {
            // The result goes to the activity's own share listener.
            CookbookDetailActivity.getPageHelper(activity).share(activity, sharePlatform, shareData, CookbookDetailActivity.getShareListener(activity));
        }
    }
}
