/*
 * GuideDeviceQueryEvent carries the result of a device query: an integer flag, a message, optional
 * DeviceInfo and two booleans. msg defaults to the empty string, the booleans to false and
 * mDeviceInfo to null.
 */
package com.aliyun.alink.page.guide.event;

import com.aliyun.alink.page.devicedetail.data.DeviceInfo;

import unnamed.BaseEvent;

public class GuideDeviceQueryEvent extends BaseEvent {
    private String msg = "";
    private DeviceInfo mDeviceInfo;

    private int flag = 0;
    private boolean unBindDeviceFlag = false;
    private boolean deviceInfoFlag = false;

    /**
     * Both constructors take the flag, and neither sets the device info or the booleans, which
     * need their setters.
     */
    public GuideDeviceQueryEvent(int flag) {
        this.flag = flag;
    }

    public GuideDeviceQueryEvent(String msg, int flag) {
        this.msg = msg;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean getUnBindDeviceFlag() {
        return unBindDeviceFlag;
    }

    public void setUnBindDeviceFlag(boolean unBindDeviceFlag) {
        this.unBindDeviceFlag = unBindDeviceFlag;
    }

    public DeviceInfo getmDeviceInfo() {
        return mDeviceInfo;
    }

    public void setmDeviceInfo(DeviceInfo mDeviceInfo) {
        this.mDeviceInfo = mDeviceInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getDeviceInfoFlag() {
        return deviceInfoFlag;
    }

    public void setDeviceInfoFlag(boolean flag) {
        this.deviceInfoFlag = flag;
    }
}
