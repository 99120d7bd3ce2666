/*
 * Parses a device-information JSON string into a DeviceInfo using fastjson and keeps the result in
 * one static slot that all callers share. parseFromDeviceInfoJson fills the slot and getDeviceInfo
 * reads it. A read before any successful parse returns null or whatever value was stored earlier.
 */
package com.aliyun.alink.page.router.common.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;

public class DeviceInfo {
    public static final String TYPE_ON = "on";
    public static final String TYPE_OFF = "off";
    public static final String TYPE_ON_OFF = "on_off";
    public static final String TYPE_DELAY_ON = "delay_on";
    public static final String TYPE_DELAY_OFF = "delay_off";
    public static final String TYPE_APP_ON_OFF = "app_on_off";
    public static final String TYPE_UPGRADE_ON = "upgrade_on";
    public static final String TYPE_REBOOT_ON = "reboot_on";

    public String    method;
    public String    sceneGroup;
    public String    uuid;
    public String    subuuid;
    public HashMap   actions;
    public String[]  type;

    private static DeviceInfo info;
    private static final String TAG = "DeviceInfoManager";

    public static DeviceInfo getDeviceInfo() {
        return info;
    }

    public static void setDeviceInfo(DeviceInfo deviceInfo) {
        info = deviceInfo;
    }

    /**
     * Null or empty input does nothing, so the previously stored value stays in place.
     */
    public static void parseFromDeviceInfoJson(String json) {
        ALog.d(TAG, "deviceInfo: " + json);
        try{
            if(!TextUtils.isEmpty(json)){
                DeviceInfo deviceInfo = JSONObject.parseObject(json, DeviceInfo.class);
                DeviceInfo.setDeviceInfo(deviceInfo);
            }
        } catch (Exception e) {
            // A parse failure clears the slot to null and logs the exception, so no stale device
            // is left behind.
            DeviceInfo.setDeviceInfo(null);
            ALog.e(TAG, "initArguments()", e);
        }
    }
}
