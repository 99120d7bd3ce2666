/*
 * Tap handler for the upgrade time item. It logs a tracking event, then asks
 * UpgradeSettingActivity to show its time picker.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.setting.detail.UpgradeSettingActivity;

public class UpgradeTimeClickListener implements View.OnClickListener {

    /**
     * 外部class的实例
     */
    final UpgradeSettingActivity activity;

    public UpgradeTimeClickListener(UpgradeSettingActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickUpgradeTimeSetItem");
        UpgradeSettingActivity.showUpgradeTimePicker(activity);
    }

}
