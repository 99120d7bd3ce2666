/*
 * Builds one device fingerprint as a JSON object. It puts a version entry "V" and then merges the
 * key/value maps from the device, system and app collectors into a single map. In debug mode the
 * map is sorted by key before conversion, and the JSON and the build time in milliseconds are
 * logged.
 */
package unnamed;

import android.content.Context;

import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FingerprintInfoCollector {

    // V: 版本号
    private static Map<String, String> getFingerprintParams(Context context){
        Map<String, String> tmpMap = new HashMap<String, String>();
        tmpMap.put("V","1.0");

        // The putAll calls run in this order, so if two collectors use the same key, the value
        // from the later collector wins, and the app values win over all others.
        tmpMap.putAll(DeviceInfoCollector2.getDeviceInfoParams(context));
        tmpMap.putAll(SystemInfoCollector.getSystemInfoModle(context));
        tmpMap.putAll(AppInfoCollector.getAppInfoParams(context));
        return tmpMap;
    }

    public static JSONObject getFPInfo(Context context){
        JSONObject fpJson;
        if (LogUtils.isDebug()) {
            long start = System.currentTimeMillis();
            Map<String, String> logAllParams = StringUtils.sortMapByKey(getFingerprintParams(context));
            fpJson = new JSONObject(logAllParams);
            LogUtils.sd(fpJson.toString());
            LogUtils.sd("getFPInfo time:" + (System.currentTimeMillis() - start));
        } else {
            fpJson = new JSONObject(getFingerprintParams(context));
        }
        return fpJson;
    }

}
