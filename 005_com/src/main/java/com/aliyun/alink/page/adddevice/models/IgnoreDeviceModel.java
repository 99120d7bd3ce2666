/*
 * Turns a fastjson object into this record by writing it to JSON text and then binding that text
 * back onto the class.
 */
package com.aliyun.alink.page.adddevice.models;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

public class IgnoreDeviceModel {
    private final static String TAG = "IgnoreDeviceModel";

    public String mac = "";
    public String sn = "";
    public String model = "";
    public String productName = "";
    public String productIcon = "";

    public static IgnoreDeviceModel parse(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        IgnoreDeviceModel obj = new IgnoreDeviceModel();
        try {
            // If binding throws, the error is logged and the fresh instance with all fields empty
            // is returned; only null input gives null.
            obj = JSONObject.parseObject(jsonObj.toJSONString(), IgnoreDeviceModel.class);
        } catch (Exception e) {
            ALog.d(TAG, "parse: error" + e);
        }

        return obj;
    }

}
