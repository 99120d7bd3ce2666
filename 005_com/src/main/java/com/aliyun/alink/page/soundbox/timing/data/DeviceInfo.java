/*
 * Keeps one process-wide DeviceInfo that is built by parsing a device JSON string with fastjson,
 * or set directly, and read back through getDeviceInfo. The public fields carry the parsed device
 * data, so callers must handle a null result when nothing has been parsed yet or parsing failed.
 */
package com.aliyun.alink.page.soundbox.timing.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;

public class DeviceInfo {
    private final static String TAG = "DeviceInfoManager";
    /**
     * Shared holder for the current device. It stays null until set or successfully parsed, and
     * each set or successful parse replaces it.
     */
    private static DeviceInfo info;
    public final static String TYPE_ON = "on";
    public final static String TYPE_OFF = "off";
    public final static String TYPE_DELAY_ON = "delay_on";
    public final static String TYPE_DELAY_OFF = "delay_off";
    public final static String TYPE_APP_ON_OFF = "app_on_off";
    public final static String TYPE_REBOOT_ON = "reboot_on";
    public final static String TYPE_UPGRADE_ON = "upgrade_on";
    public final static String TYPE_ON_OFF= "on_off";
    public String[] type;
    public String name;
    public String uuid;
    public String subuuid;
    public String method;
    public String sceneGroup;
    // on/off/delay_on，delay_off，app_on_off，reboot_on,upgrade_on,on_off
    public HashMap actions;

    public static DeviceInfo getDeviceInfo() {
        return info;
    }

    public static void setDeviceInfo(DeviceInfo info) {
        DeviceInfo.info = info;
    }

    /**
     * A null or empty string leaves the previously stored info untouched. A parse exception
     * instead clears it to null, so a bad payload discards the old value.
     */
    public static void parseFromDeviceInfoJson(String deviceJson){
        ALog.d(TAG, "deviceInfo: " + deviceJson);
        try {
            if(!TextUtils.isEmpty(deviceJson)){
                info = JSONObject.parseObject(deviceJson, DeviceInfo.class);
            }
        }catch (Exception e){
            info = null;
            ALog.e(TAG, "initArguments()", e);
        }
    }
}
