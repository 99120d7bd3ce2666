/*
 * Plain holder for one device's fields, filled from a fastjson object by the static parse method.
 * All fields are public and default to null or false.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

public class DeviceData2 {

    public String imageUrl = null;
    public String displayName = null;
    public String nickName = null;
    public String uuid = null;
    public String model = null;
    public String mac = null;
    public String version = null;
    public String sn = null;
    public boolean online = false;

    /**
     * Returns null for null input. Otherwise it returns a new object even when reading fails part
     * way: fields read before the exception keep their values and the rest stay at their defaults.
     */
    public static DeviceData2 parse(JSONObject data) {
        if (null == data) {
            return null;
        }

        DeviceData2 devData = null;

        try {
            devData = new DeviceData2();

            devData.uuid = data.getString("uuid");
            devData.displayName = data.getString("displayName");
            devData.imageUrl = data.getString("image");
            devData.mac = data.getString("mac");
            devData.model = data.getString("model");
            devData.nickName = data.getString("nickName");
            devData.sn = data.getString("sn");
            devData.version = data.getString("version");
            JSONObject onlineObj = data.getJSONObject("onlineState");
            // online is true only when onlineState exists and its value is exactly "on"; a missing
            // onlineState or any other value gives false.
            devData.online = onlineObj != null ? "on".equals(onlineObj.getString("value")) : false;

        } catch (Exception e) {
            ALog.e("DeviceData", "parse()", e);
        }

        return devData;
    }

}
