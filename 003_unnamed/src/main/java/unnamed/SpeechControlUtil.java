/*
 * Updates the shared device cache and turns the recognizer's JSON reply into a ControlData: the
 * appliance field gives the device type, and every other data field except position becomes an
 * instruction.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.speech.data.ControlData;
import com.aliyun.alink.page.speech.data.DeviceData;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SpeechControlUtil {

    /**
     * Clears and refills the shared list in place rather than replacing it, so holders of
     * SpeechConfig.deviceDataCache see the new devices; a null list throws after the cache has
     * already been cleared.
     */
    public static void addDeviceDataListToCache(List<DeviceData> list) {
        if (SpeechConfig.deviceDataCache == null) {
            SpeechConfig.deviceDataCache = new ArrayList<>();
        }
        SpeechConfig.deviceDataCache.clear();
        SpeechConfig.deviceDataCache.addAll(list);
    }

    /**
     * 解析语音识别后，服务端返回的控制命令
     */


    public static ControlData parseInstructions(String instructions) {

        ControlData controlData = null;
        try {
            // When success is not "true", the method still returns this empty ControlData; its
            // missing device type makes queryDeviceList reject it.
            controlData = new ControlData();
            JSONObject content = JSON.parseObject(instructions);
            // A missing "success" field throws here and is caught below, which returns null.
            if (content.getString("success").equals("true")) {
                JSONObject data = content.getJSONObject("data");
                controlData = new ControlData();
                controlData.setmDevicesType(data.getString("appliance"));

                Set<String> keySets = data.keySet();
                for (String key : keySets) {
                    // For data {"appliance":"light","position":"bedroom","power":"on"}, the type
                    // is light and the only instruction is power=on.
                    if (!key.equals("appliance") && !key.equals("position")) {
                        controlData.addInstrction(key, data.getString(key));
                    }
                }
                logMessage(controlData.toString());
            } else {
                logMessage("open device failed");
            }
        } catch (Exception e) {
            ALog.e("SpeechControlUtil", e.toString());
            controlData = null;
        }

        return controlData;
    }

    private static void logMessage(String message) {
        ALog.i("SpeechControlUtil", message);
    }
}
