/*
 * Holds a device's enrollment status plus its remaining timeout and retry count, built from a JSON
 * object by parse.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeStatus;
import com.aliyun.alink.utils.ALog;

/**
 * (Internal) 设备入网租状态信息
 */
public class DeviceEnrolleeConfigStatus {
    public DeviceEnrolleeStatus status;
    /** 组网剩余超时时间 */
    public int timeout;
    /** 组网剩余重试次数 */
    public int retryTimes;


    static DeviceEnrolleeConfigStatus parse(JSONObject jsonObject) {
        DeviceEnrolleeConfigStatus result = null;

        if (jsonObject != null) {
            result = new DeviceEnrolleeConfigStatus();
            try {
                // A missing status key, or a value with no matching enum constant, throws here.
                // The catch logs it and still returns the object with status null and both counts
                // 0. Null input returns null.
                result.status = DeviceEnrolleeStatus.valueOf(jsonObject.getString("status").toUpperCase());
                result.timeout = jsonObject.getIntValue("timeout");
                result.retryTimes = jsonObject.getIntValue("retryTimes");
            } catch (Exception e) {
                ALog.d("DeviceEnrolleeConfigStatus", "parse: e" + e);
            }
        }

        return result;
    }
}
