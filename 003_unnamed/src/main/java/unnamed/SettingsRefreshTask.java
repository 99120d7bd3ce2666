/*
 * Runnable that refreshes the settings activity's items unless the activity is already finishing.
 */
package unnamed;

import com.aliyun.alink.page.home3.settings.SettingsActivity;

public class SettingsRefreshTask implements Runnable {
    final SettingsActivity activity;

    public SettingsRefreshTask(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            SettingsActivity.refreshItems(this.activity);
        }
    }
}
