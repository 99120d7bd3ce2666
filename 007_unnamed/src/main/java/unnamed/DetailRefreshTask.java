/*
 * Timer task that, on each scheduled run, hands a refresh request to the detail activity through
 * its static postRefresh helper.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;

import java.util.TimerTask;

public class DetailRefreshTask extends TimerTask {
    final CookbookDetailActivity activity;
    public DetailRefreshTask(CookbookDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        CookbookDetailActivity.postRefresh(activity);
    }
}
