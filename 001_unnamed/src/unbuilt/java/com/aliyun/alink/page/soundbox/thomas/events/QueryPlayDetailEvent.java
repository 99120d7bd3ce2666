/*
 * Carries the outcome of a play detail query: a DeviceStatus, null until setDeviceStatus is
 * called, and a success flag that one constructor or the setter can set. Neither constructor fills
 * in the status.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;

import unnamed.BaseEvent;

public class QueryPlayDetailEvent extends BaseEvent {
    private DeviceStatus deviceStatus;

    private boolean querySuccess = false;

    public QueryPlayDetailEvent(){

    }
    public QueryPlayDetailEvent(boolean value){
        querySuccess = value;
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
}
