/*
 * An event reporting a play-detail query. It holds a success flag, set by the constructor or
 * setter, and the device status attached through its setter.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;

import unnamed.PluginBase2;

public class QueryPlayDetailEvent extends PluginBase2 {
    /**
     * Null unless setDeviceStatus is called; neither constructor sets it, even when querySuccess
     * is passed as true.
     */
    private DeviceStatus deviceStatus;

    public QueryPlayDetailEvent(boolean querySuccess) {
        this.querySuccess = querySuccess;
    }

    /**
     * Leaves querySuccess false and deviceStatus null until the setters run.
     */
    public QueryPlayDetailEvent() {
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(DeviceStatus deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public boolean isQuerySuccess() {
        return querySuccess;
    }

    public void setQuerySuccess(boolean querySuccess) {
        this.querySuccess = querySuccess;
    }

    private boolean querySuccess = false;

}
