/*
 * GuideDeviceUpdateInfoEvent carries device update details, a message and an OTA support flag.
 * supportOTA starts true and is public, so it can be set directly or through its setter.
 */
package com.aliyun.alink.page.guide.event;

import com.aliyun.alink.page.devicedetail.data.DeviceUpdateInfoDetail;

import unnamed.BaseEvent;

public class GuideDeviceUpdateInfoEvent extends BaseEvent {

    private DeviceUpdateInfoDetail mDeviceUpdateInfo = null;
    private String msg;
    public boolean supportOTA = true;


    public GuideDeviceUpdateInfoEvent(String msg) {
        this.msg = msg;
    }
    /**
     * Leaves msg and the update details null.
     */
    public GuideDeviceUpdateInfoEvent() {
    }

    public boolean isSupportOTA() {
        return supportOTA;
    }

    public void setSupportOTA(boolean supportOTA) {
        this.supportOTA = supportOTA;
    }

    public DeviceUpdateInfoDetail getmDeviceUpdateInfo() {
        return mDeviceUpdateInfo;
    }

    public void setmDeviceUpdateInfo(DeviceUpdateInfoDetail mDeviceUpdateInfo) {
        this.mDeviceUpdateInfo = mDeviceUpdateInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
