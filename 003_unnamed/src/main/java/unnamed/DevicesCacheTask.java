/*
 * When run, stores the given devices JSON string in DeviceDataHolder under the devices cache key,
 * on whichever thread executes it.
 */
package unnamed;

import com.aliyun.alink.page.home3.device.DeviceActivity;

public class DevicesCacheTask implements Runnable {
    final DeviceActivity activity;
    final String devicesJson;

    public DevicesCacheTask(DeviceActivity activity, String devicesJson) {
        this.activity = activity;
        this.devicesJson = devicesJson;
    }

    @Override
    public void run() {
        DeviceDataHolder.updateCache("home3_device_devices_key", devicesJson);
    }
}
