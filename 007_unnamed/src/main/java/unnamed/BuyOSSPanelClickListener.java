/*
 * Routes taps on the panel's action bar by view id: the return button triggers the activity's
 * normal back handling, and any other id falls through with no effect.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.BuyOSSPanelActivity;

public class BuyOSSPanelClickListener implements View.OnClickListener {
    final BuyOSSPanelActivity activity;

    public BuyOSSPanelClickListener(BuyOSSPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppResources.ViewIds.ipc_actionbar_return == v.getId()) {
            activity.onBackPressed();
        } else if (AppResources.ViewIds.ipc_actionbar_right == v.getId()) {
            // the title action button does nothing on this page
        }
    }

}
