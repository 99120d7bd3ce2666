/*
 * When run, stores the given scene JSON string in DeviceDataHolder under the scene cache key, on
 * whichever thread executes it.
 */
package unnamed;

import com.aliyun.alink.page.home3.device.DeviceActivity;

public class SceneCacheTask implements Runnable {

    final DeviceActivity activity;
    final String sceneJson;

    public SceneCacheTask(DeviceActivity activity, String sceneJson) {
        this.activity = activity;
        this.sceneJson = sceneJson;
    }

    @Override
    public void run() {
        DeviceDataHolder.updateCache("home3_device_scene_key", sceneJson);
    }
}
