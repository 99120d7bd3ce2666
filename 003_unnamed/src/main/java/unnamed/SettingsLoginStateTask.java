/*
 * Runnable that does nothing once the settings activity is finishing. Otherwise, when logged in,
 * it refreshes the user info, login state and items; when logged out, it closes the activity.
 */
package unnamed;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.home3.settings.SettingsActivity;

public class SettingsLoginStateTask implements Runnable {
    final SettingsActivity activity;

    public SettingsLoginStateTask(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void run() {
        // Skipping a finishing activity keeps its views from being updated or finished twice while
        // it is being torn down.
        if (!this.activity.isFinishing()) {
            if (LoginBusiness.isLogin()) {
                SettingsActivity.updateUserInfo(this.activity);
                SettingsActivity.updateLoginState(this.activity, LoginBusiness.isLogin());
                SettingsActivity.refreshItems(this.activity);
                return;
            }
            this.activity.finish();
        }
    }
}
