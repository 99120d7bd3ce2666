/*
 * Converts between speech JSON and the shared device data. parseInstructions reads the first
 * element of a JSON array into a ControlData. addDeviceDataListToCache replaces the contents of
 * SpeechConfig.deviceList with a new list.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.speech.data.ControlData;
import com.aliyun.alink.page.speech.data.DeviceData;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SpeechControlUtil {
    /**
     * 添加设备到缓存
     */
    public static void addDeviceDataListToCache(List<DeviceData> object) {
        if (SpeechConfig.deviceList == null) {
            SpeechConfig.deviceList = new ArrayList<DeviceData>();
        }
        // Cleared first, so the cache holds exactly the given devices and none from an earlier
        // query.
        SpeechConfig.deviceList.clear();
        SpeechConfig.deviceList.addAll(object);
    }

    /**
     * 解析指令数据
     */
    public static ControlData parseInstructions(String msg) {
        // Returns null for empty or unparsable JSON, or if parsing fails partway.
        ControlData mControlData = null;
        try {
            mControlData = new ControlData();
            JSONArray jsonArray = JSONArray.parseArray(msg);
            if (null == jsonArray || jsonArray.isEmpty()) {
                return null;
            }

            // Only the first element is read, e.g.
            // [{"appliance":"light","instruction":{"power":"on","position":"bed"}}] gives type
            // light with instructions {power=on}.
            JSONObject jsonobject = jsonArray.getJSONObject(0);
            mControlData = new ControlData();
            String devices = jsonobject.getString("appliance");
            mControlData.setmDevicesType(devices);
            JSONObject jo2 = jsonobject.getJSONObject("instruction");
            Set<String> keys = jo2.keySet();
            for (String key : keys) {
                // appliance and position are not sent as instructions; every other key is kept as
                // a string value.
                if (key.equals("appliance") || key.equals("position")) {
                    continue;
                }
                mControlData.addInstrction(key, jo2.getString(key));
            }
            logMessage(mControlData.toString());
        } catch (Exception e) {
            ALog.e("SpeechControlUtil", e.toString());
            // A missing instruction object or any other failure lands here and returns null.
            mControlData = null;
        }
        return mControlData;
    }

    private static void logMessage(String msg) {
        ALog.i("SpeechControlUtil", msg);
    }

}
