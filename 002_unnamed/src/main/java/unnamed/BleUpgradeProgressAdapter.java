/*
 * Adapts BLE OTA progress callbacks to the channel it was built with. Step 6 sends the device's
 * version, with a fixed suffix appended, through postDeviceVersion. Every other step becomes an
 * UpgradeStatus handed to BleOTAChannel.onUpgradeProgress.
 */
package unnamed;

import com.aliyun.alink.business.ota.model.UpgradeStatus;
import com.aliyun.alink.page.ota.channels.ble.BleOTAChannel;

public class BleUpgradeProgressAdapter implements BleOTAChannel.UpgradeProgressListener {

    final BleOTAChannel channel;
    public BleUpgradeProgressAdapter(BleOTAChannel c) {
        channel = c;
    }
    @Override
    public void onProgressChanged(long step, long percent) {
        // step 6 reports the device version instead of a progress status
        if (step == 6) {
            channel.postDeviceVersion(
                    BleOTAChannel.getUuid(channel),
                    BleOTAChannel.getVersion(channel) + ";APP2.0;OTA1.0"
            );
        } else {
            UpgradeStatus s = new UpgradeStatus();
            s.step = (int) step;
            // Both values are narrowed from long to int, so anything beyond int range would wrap.
            s.percent = (int) percent;
            BleOTAChannel.onUpgradeProgress(channel, s);
        }
    }
}
