package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON bodies of the remote-help SDK's socket messages (broker login, server login, a result).
 */
public class ServerJsonBuilder {

    public static String buildLoginBrokerJson(String appUuid, String appKey, String deviceId, String userName, String appPassword) {
        JSONObject json = new JSONObject();
        try {
            json.put("app_uuid", appUuid);
            json.put("app_key", appKey);
            json.put("device_id", deviceId);
            json.put("user", userName);
            json.put("password", appPassword);
        } catch (JSONException e) {
            SmartLog.logError("buildLoginBrokerJson " + e);
        }
        return json.toString();
    }

    public static String buildLoginServerJson(Context context, boolean controlMode, String token, String name, String password) {
        JSONObject json = new JSONObject();
        try {
            json.put("mode", controlMode ? 1 : 0);
            json.put("token", token);
            json.put("user", name);
            json.put("password", password);
            json.put("device_id", new DeviceInfoProvider().getDeviceId(context));
            json.put("os", "Android");
        } catch (JSONException e) {
            SmartLog.logError("buildLoginServerJson " + e);
        }
        return json.toString();
    }

    public static String buildResultJson(int result) {
        return "{\"result\":" + result + "}";
    }
}
