package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.SettingVersionActivity;

/**
 * Handles the title bar back button on the version screen.
 */
public class VersionClickListener implements View.OnClickListener {
    final SettingVersionActivity activity;

    public VersionClickListener(SettingVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (R.id.title_back == view.getId()) {
            activity.onBackPressed();
        }
    }
}
