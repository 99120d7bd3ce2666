/*
 * Builds a status config from a JSON object: the "status" text is upper-cased and matched to a
 * DeviceEnrolleeStatus constant, and "timeout" and "retryTimes" are read as ints.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeStatus;
import com.aliyun.alink.utils.ALog;

public class DeviceEnrolleeStatusConfig {

    public DeviceEnrolleeStatus status;
    public int timeout;
    public int retryTimes;

    static DeviceEnrolleeStatusConfig parse(JSONObject jsonData) {

        DeviceEnrolleeStatusConfig config = null;

        if (jsonData == null) {
            return null;
        }

        try{
            config = new DeviceEnrolleeStatusConfig();
            config.status = DeviceEnrolleeStatus.valueOf(jsonData.getString("status").toUpperCase());
            config.timeout = jsonData.getIntValue("timeout");
            config.retryTimes = jsonData.getIntValue("retryTimes");
        } catch (Exception e) {
            ALog.d("DeviceEnrolleeConfigStatus", "parse: e" + e);
        }

        return config;
    }
}
