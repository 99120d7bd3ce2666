/*
 * Holds today's activity and running figures for a home-page health card and decides whether that
 * card may show. isValid first reads a stored preference flag through isAvailableHealthKit. Only
 * when that flag reports no kit does it scan the device list with isBindHealthDevice, which asks
 * isHealthDevice about each device's deviceType. Either route also needs a non-null healthData
 * whose bizDay equals today's date formatted as yyyyMMdd.
 */
package com.aliyun.alink.page.home3.device.viewdata;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;

import java.util.List;

import unnamed.PreferenceUtils;
import unnamed.DateUtils4;

/**
 * 今日活动数据Data
 */
public class HealthViewData implements IViewData {
    public float calorie;
    public float distance;
    public float steps;
    public String bizDay;

    // 跑步数据
    public float runDistance;
    public float runSteps;
    public float runCalorie;

    /**
     * Device types that count as health devices, compared ignoring case, so "BodyScales" matches
     * "BODYSCALES".
     */
    static final String[] HEALTH_DEVICE_TYPE = new String[]{
            "BLOODPRESSUREMONITOR",
            "BODYSCALES",
            "BLOODSUGAR",
            "RUNNINGMACHINE"
    };

    @Override
    public Type getType() {
        return Type.Page_Health;
    }

    public static boolean isValid(HealthViewData healthData, List<DeviceViewData> deviceDataList) {
        boolean isValid = false;
        boolean isAvailable = isAvailableHealthKit(AlinkApplication.getInstance());
        // 绑定的健康设备只在没有可用的健康套件时检查
        boolean isBind = !isAvailable && isBindHealthDevice(deviceDataList);

        //有可用的健康套件或者绑定健康设备，并且healthData数据不为空 才显示健康卡片
        if ((isAvailable || isBind) && healthData != null) {

            //healthData 数据日期必须是今天
            String bizDay = DateUtils4.format("yyyyMMdd", System.currentTimeMillis());
            // Data from any earlier day fails this string match and leaves the card hidden, even
            // when a kit or a device is present.
            if (TextUtils.equals(healthData.bizDay, bizDay)) {
                isValid = true;
            }

        }
        return isValid;
    }

    public static boolean isAvailableHealthKit(Context application){
        // A missing preference defaults to true, so the kit counts as available only after
        // "firstHealthTravel" has been stored as false.
        boolean firstHealthTravel = PreferenceUtils.getBoolean(application, "firstHealthTravel", true);

        return !firstHealthTravel;
    }

    static boolean isBindHealthDevice(List<DeviceViewData> deviceDataList) {
        // A null or empty list means no bound health device; otherwise the loop stops at the first
        // device whose type matches.
        if (deviceDataList != null && deviceDataList.size() != 0) {
            for(DeviceViewData viewData: deviceDataList){
                if(isHealthDevice(viewData.deviceType)){
                    return true;
                }
            }
        }

        return false;

    }

    static boolean isHealthDevice(String deviceType){
        // A null or empty type is never a health device, which also keeps equalsIgnoreCase below
        // from running on null.
        if(TextUtils.isEmpty(deviceType)){
            return false;
        }

        for (String healthDevice: HEALTH_DEVICE_TYPE){
            if(deviceType.equalsIgnoreCase(healthDevice)){
                return true;
            }
        }

        return false;
    }
}
