/*
 * A BaseEvent carrying one success flag for a device-list fetch. The no-argument constructor and
 * the default both mean failure, and the setter can change the flag after construction.
 */
package com.aliyun.alink.page.message.event;

import unnamed.BaseEvent;

public class GetDeviceListEvent extends BaseEvent {
    private boolean getDeviceListSuccess = false;

    public GetDeviceListEvent() {
        this.getDeviceListSuccess = false;
    }

    public GetDeviceListEvent(boolean success) {
        this.getDeviceListSuccess = success;
    }


    public boolean isGetDeviceListSuccess () {
        return getDeviceListSuccess;
    }

    public void setGetDeviceListSuccess (boolean success) {
        this.getDeviceListSuccess = success;
    }
}
