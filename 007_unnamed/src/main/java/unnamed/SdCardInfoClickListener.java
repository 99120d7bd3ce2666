/*
 * Click listener for the SD card info screen: a click on the action bar return view calls the
 * activity's back handling, and a click on any other view does nothing.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.SettingSDCardInfoActivity;

public class SdCardInfoClickListener implements View.OnClickListener {
    final SettingSDCardInfoActivity activity;

    public SdCardInfoClickListener(SettingSDCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppResources.ViewIds.ipc_actionbar_return == view.getId()) {
            activity.onBackPressed();
        }
    }
}
