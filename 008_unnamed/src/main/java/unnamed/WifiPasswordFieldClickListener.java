/*
 * Handles the clear and eye buttons of the Wi-Fi name and password form, branching on the tapped
 * view's id. The two clear buttons empty the name field or the password field. The eye button
 * passes the password field and its icon to togglePasswordShown. The name field has no eye button,
 * and unmatched ids are ignored.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.setting.detail.WifiPasswordSettingActivity;

import unnamed.RouterRes.Ids;

public class WifiPasswordFieldClickListener implements View.OnClickListener {

    /**
     * 外部class的实例
     */
    final WifiPasswordSettingActivity activity;

    public WifiPasswordFieldClickListener(WifiPasswordSettingActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == Ids.wifiNameClear) {
            WifiPasswordSettingActivity.getSsidEdit(activity).setText("");
        } else if (id == Ids.wifiPasswordClear) {
            WifiPasswordSettingActivity.getPasswordEdit(activity).setText("");
        } else if (id == Ids.wifiPasswordEye) {
            WifiPasswordSettingActivity.togglePasswordShown(activity, WifiPasswordSettingActivity.getPasswordEdit(activity),
                    WifiPasswordSettingActivity.getPasswordEyeIcon(activity));
        }
    }

}
