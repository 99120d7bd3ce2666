/*
 * Click listener for the version settings screen; only a click on the action bar return view is
 * handled, and it calls the activity's back handling.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.SettingVersionActivity;

public class VersionClickListener implements View.OnClickListener {
    final SettingVersionActivity activity;

    public VersionClickListener(SettingVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppResources.ViewIds.ipc_actionbar_return == view.getId()) {
            activity.onBackPressed();
        }
    }
}
