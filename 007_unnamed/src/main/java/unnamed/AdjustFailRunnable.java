/*
 * Ends a failed run attempt on CookbookAdjustActivity by hiding the loading view, showing the
 * retry toast and clearing the activity's running flag.
 */
package unnamed;

import android.widget.Toast;

import com.aliyun.alink.page.cookbook.views.adjust.CookbookAdjustActivity;

public class AdjustFailRunnable implements Runnable {

	final CookbookAdjustActivity activity;

	public AdjustFailRunnable(CookbookAdjustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingView != null) {
			activity.loadingView.hide();
		}
		if (CookbookAdjustActivity.getToastHelper(activity) != null) {
			CookbookAdjustActivity.getToastHelper(activity).toast(activity, activity.getResources().getString(R.string.cookbook_toast_runretry), Toast.LENGTH_SHORT);
		}
		// Cleared last and unconditionally, so the flag resets even when the loading view or the
		// toast helper is null.
		CookbookAdjustActivity.setRunning(activity, false);
	}

}
