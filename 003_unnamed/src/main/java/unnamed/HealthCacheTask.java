/*
 * When run, stores the given health JSON string in DeviceDataHolder under the health cache key, on
 * whichever thread executes it.
 */
package unnamed;

import com.aliyun.alink.page.home3.device.DeviceActivity;

public class HealthCacheTask implements Runnable {
    final DeviceActivity activity;
    final String healthJson;

    public HealthCacheTask(DeviceActivity activity, String healthJson) {
        this.activity = activity;
        this.healthJson = healthJson;
    }


    @Override
    public void run() {
        DeviceDataHolder.updateCache("home3_device_health_key", healthJson);
    }
}
