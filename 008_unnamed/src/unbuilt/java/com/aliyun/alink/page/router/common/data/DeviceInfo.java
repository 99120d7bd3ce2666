/*
 * Stores device information parsed from a JSON string in a single static instance and declares
 * string constants for action types. parseFromDeviceInfoJson logs its input and keeps the current
 * instance when the input is null or empty. A successful parse replaces the instance, and any
 * exception during parsing sets it to null. setDeviceInfo and getDeviceInfo write and read the
 * same static field, so every caller shares one instance.
 */
package com.aliyun.alink.page.router.common.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;

public class DeviceInfo {
    public static final String TYPE_APP_ON_OFF = "app_on_off";
    public static final String TYPE_DELAY_OFF = "delay_off";
    public static final String TYPE_DELAY_ON = "delay_on";
    public static final String TYPE_OFF = "off";
    public static final String TYPE_ON = "on";
    public static final String TYPE_ON_OFF = "on_off";
    public static final String TYPE_REBOOT_ON = "reboot_on";
    public static final String TYPE_UPGRADE_ON = "upgrade_on";
    private static final String TAG = "DeviceInfoManager";
    private static DeviceInfo info;
    /**
     * Raw HashMap, so after parsing its keys and values have no declared type.
     */
    public HashMap actions;
    public String method;
    public String sceneGroup;
    public String subuuid;
    public String[] type;
    public String uuid;

    public static DeviceInfo getDeviceInfo() {
        return info;
    }

    public static void setDeviceInfo(DeviceInfo info) {
        DeviceInfo.info = info;
    }

    public static void parseFromDeviceInfoJson(String deviceInfo) {
        ALog.d(TAG, "deviceInfo: " + deviceInfo);
        try {
            if (!TextUtils.isEmpty(deviceInfo)) {
                info = (DeviceInfo) JSONObject.parseObject(deviceInfo, DeviceInfo.class);
            }
        } catch (Exception e) {
            info = null;
            ALog.e(TAG, "initArguments()", e);
        }
    }
}
