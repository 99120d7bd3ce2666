/*
 * Receives the outcome of a share started from the detail screen and keeps the activity it was
 * made for; neither the success nor the error callback changes any state.
 */
package unnamed;

import com.aliyun.alink.business.share.ShareListener;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;

public class DetailShareListener implements ShareListener {
    final CookbookDetailActivity activity;
    public DetailShareListener(CookbookDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onShareSuccess(String object) {

    }

    @Override
    public void onShareError(String object, int errCode) {

    }
}
