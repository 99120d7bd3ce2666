/*
 * Task that ends a pending run on the detail activity: it hides the loading view, shows the retry
 * toast from a string resource, and clears the activity's running flag.
 */
package unnamed;

import android.widget.Toast;

import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;

public class CloseLoadingRunnable implements Runnable {
    final CookbookDetailActivity activity;
    public CloseLoadingRunnable(CookbookDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        if(activity.loadView != null){
            activity.loadView.hide();
        }
        if(CookbookDetailActivity.getToaster(activity) != null) {
            CookbookDetailActivity.getToaster(activity).toast(activity, activity.getResources().getString(R.string.cookbook_toast_runretry), Toast.LENGTH_SHORT);
        }
        // The flag is cleared even when neither the loading view nor the toaster exists.
        CookbookDetailActivity.setRunning(activity,false);
    }
}
