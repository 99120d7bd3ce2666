/*
 * Decides whether this device needs soft decoding by matching its model and manufacturer or brand
 * against a JSON device list. The list is kept in the LiveStreamingConfig preferences and
 * downloaded by getSoftDecodeConfigFromNetwork. The answer is cached in static flags once a
 * devices array has been read. The same preferences file also stores the version for which an
 * alert was last shown.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.aliyun.alink.sdk.net.anet.ARequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoftDecodeConfig {

    private static boolean softDecodeChecked = false;
    private static boolean softDecodeSupported = false;

    /**
     * Runs a fresh check until one has read a devices array. A missing or unparseable list returns
     * false and leaves the flag unset, so later calls look again.
     */
    public static boolean needSoftDecodeMode(Context context) {
        return softDecodeChecked? softDecodeSupported: checkSoftDecodeDevice(context);
    }

    static boolean checkSoftDecodeDevice(Context context) {
        final SharedPreferences configSp = context.getSharedPreferences("LiveStreamingConfig", Context.MODE_PRIVATE);
        final String soft = configSp.getString("SoftList", "");

        if (!TextUtils.isEmpty(soft)) {
            try {
                JSONObject softObj = new JSONObject(soft);
                JSONArray deviceArray = softObj.optJSONArray("devices");
                if (deviceArray != null) {
                    for (int i = 0; i < deviceArray.length(); ++i) {
                        JSONObject device = deviceArray.getJSONObject(i);
                        // Model and manufacturer compare case-insensitively, and the manufacturer
                        // entry may match either Build.MANUFACTURER or Build.BRAND. An entry with
                        // model m1 and manufacturer b1 matches a device whose model is M1 and
                        // whose brand is B1.
                        if (device != null
                                && device.optString("model", "").equalsIgnoreCase(Build.MODEL)
                                && (device.optString("manufacturer", "").equalsIgnoreCase(Build.MANUFACTURER)
                                || device.optString("manufacturer", "").equalsIgnoreCase(Build.BRAND)))  {
                            softDecodeSupported = true;
                            softDecodeChecked = true;
                            return true;
                        }
                    }
                    softDecodeChecked = true;
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public final static void getSoftDecodeConfigFromNetwork(Context context) {
        if (context != null) {
            HttpRequestClient softDecodeRequest = new HttpRequestClient(context);
            ARequest aRequest = new ARequest();
            aRequest.data = "https://cdn.example/tms/ipcsoftdecodeconfig.json";
            softDecodeRequest.request(aRequest, new SoftDecodeConfigListener(context));
        }
    }

    public final static void thisVersionAlerted(Context context, int version) {
        context.getSharedPreferences("LiveStreamingConfig", Context.MODE_PRIVATE)
                .edit()
                .putInt("versionAlerted", version)
                .apply();
    }

    /**
     * With nothing stored the value reads as -1, so only a version of -1 matches.
     */
    public final static boolean checkVersionAlert(Context context, int version) {
        return version ==
                context.getSharedPreferences("LiveStreamingConfig", Context.MODE_PRIVATE)
                        .getInt("versionAlerted", -1);
    }

}
