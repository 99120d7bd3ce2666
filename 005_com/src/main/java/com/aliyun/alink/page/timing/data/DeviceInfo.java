/*
 * Keeps one process-wide DeviceInfo, set directly or parsed from a JSON string with fastjson; its
 * public fields carry the device identifiers, the type list and an untyped actions map.
 */
package com.aliyun.alink.page.timing.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;

public class DeviceInfo {
    private static final String TAG = "DeviceInfoManager";

    public static final String TYPE_APP_ON_OFF = "app_on_off";
    public static final String TYPE_ON_OFF = "on_off";
    public static final String TYPE_DELAY_ON = "delay_on";
    public static final String TYPE_DELAY_OFF = "delay_off";
    public static final String TYPE_REBOOT_ON = "reboot_on";
    public static final String TYPE_UPGRADE_ON = "upgrade_on";
    public static final String TYPE_ON = "on";
    public static final String TYPE_OFF = "off";

    /**
     * Shared by every caller; stays null until it is set or parsed successfully.
     */
    private static DeviceInfo info;

    public static DeviceInfo getDeviceInfo() {
        return info;
    }
    public static void setDeviceInfo(DeviceInfo deviceInfo) {
        info = deviceInfo;
    }

    /**
     * A null or empty string leaves the current instance untouched, while a parse failure clears
     * it to null and logs the error.
     */
    public static void parseFromDeviceInfoJson(String deviceInfo){
        ALog.d(TAG, "deviceInfo: " + deviceInfo);
        try {
            if (!TextUtils.isEmpty(deviceInfo)) {
                DeviceInfo.info = JSONObject.parseObject(deviceInfo, DeviceInfo.class);
            }
        } catch (Exception e) {
            DeviceInfo.info = null;

            ALog.e(TAG,"initArguments()", e);
        }
    }

    public String uuid;
    public String method;
    public String subuuid;
    public String sceneGroup;
    public String[] type;

    public HashMap actions;

}
