/*
 * Click handler for the firmware-upgrade row; it reaches the page through the
 * DeviceUpdateInfoRunnable that created it. With a non-empty device uuid, it marks an update as
 * pending and then navigates to the upgrade page with the uuid as a parameter. An empty uuid makes
 * the click do nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.guide.GuideDeviceGeneralPageActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.url.URL;

class OtaUpgradeClickListener implements View.OnClickListener {
    final DeviceUpdateInfoRunnable task;

    OtaUpgradeClickListener(DeviceUpdateInfoRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(GuideDeviceGeneralPageActivity.getUuid2(this.task.activity))) {
            GuideDeviceGeneralPageActivity.setPendingUpdate(this.task.activity, Boolean.valueOf(true));
            URL url = new URL("https://act.example/market/device/nav_ota.php");
            url.addParameter("uuid", GuideDeviceGeneralPageActivity.getUuid2(this.task.activity));
            ARouter.navigate(this.task.activity, url.toString());
        }
    }
}
