/*
 * Serializes WeatherViewData with fastjson and stores the resulting string in DeviceDataHolder
 * under the weather cache key.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.page.home3.device.viewdata.WeatherViewData;
import com.aliyun.alink.utils.ALog;

public class WeatherCacheTask implements Runnable{
    final DeviceActivity activity;
    final WeatherViewData data;

    public WeatherCacheTask(DeviceActivity activity, WeatherViewData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        // A null data object or a serialization error leaves jsonString null, and updateCache is
        // still called with that null.
        String jsonString = null;

        try {
            if (data != null) {
                jsonString = JSONObject.toJSONString(data);
            }
        } catch (Exception exception) {
            ALog.e("DevicePage", "updateCache_WeatherViewData()", exception);
        }

        DeviceDataHolder.updateCache("home3_device_weather_key", jsonString);
    }
}
