/*
 * Renders the firmware-upgrade row of the device general page from an update-info event. Without
 * OTA support, the update mark is hidden and the unsupported text is shown. With OTA support and
 * update details, the row shows either a newer version with its mark and icon, or the current
 * version, and it becomes clickable.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideDeviceGeneralPageActivity;
import com.aliyun.alink.page.devicedetail.data.DeviceUpdateInfoDetail;
import com.aliyun.alink.page.guide.event.GuideDeviceUpdateInfoEvent;

public class DeviceUpdateInfoRunnable implements Runnable {
    final GuideDeviceGeneralPageActivity activity;
    final GuideDeviceUpdateInfoEvent event;

    public DeviceUpdateInfoRunnable(GuideDeviceGeneralPageActivity activity, GuideDeviceUpdateInfoEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        if (!this.event.isSupportOTA()) {
            GuideDeviceGeneralPageActivity.getUpdateMarkView(this.activity).setVisibility(View.INVISIBLE);
            GuideDeviceGeneralPageActivity.getUpdateText(this.activity).setText("暂不支持固件升级");
        } else if (this.event.getmDeviceUpdateInfo() != null) {
            DeviceUpdateInfoDetail deviceUpdateInfoDetail = this.event.getmDeviceUpdateInfo();
            // Only a latest value of "1" takes this branch; any other value, null included, shows
            // the current version.
            if ("1".equals(deviceUpdateInfoDetail.getLatest())) {
                GuideDeviceGeneralPageActivity.getUpdateMarkView(this.activity).setVisibility(View.VISIBLE);
                GuideDeviceGeneralPageActivity.getUpdateText(this.activity).setText(deviceUpdateInfoDetail.getVersion());
                GuideDeviceGeneralPageActivity.getUpdateIconView(this.activity).setVisibility(View.VISIBLE);
            } else {
                GuideDeviceGeneralPageActivity.getUpdateMarkView(this.activity).setVisibility(View.INVISIBLE);
                GuideDeviceGeneralPageActivity.getUpdateText(this.activity).setText(deviceUpdateInfoDetail.getCurrentVersion());
            }
            GuideDeviceGeneralPageActivity.getUpdateLayout(this.activity).setVisibility(View.VISIBLE);
            // The listener is given this runnable so it can reach the page through the activity
            // field.
            GuideDeviceGeneralPageActivity.getUpdateLayout(this.activity).setOnClickListener(new OtaUpgradeClickListener(this));
        }
    }
}
