/*
 * Event carrying whether a device list fetch succeeded. The flag defaults to false, so an event
 * built with no arguments reads as failure until the setter changes it.
 */
package com.aliyun.alink.page.home3.message.event;

import unnamed.BaseEvent;

public class GetDeviceListEvent extends BaseEvent{

    private boolean getDeviceListSuccess = false;

    public GetDeviceListEvent() {}

    public GetDeviceListEvent(boolean getDeviceListSuccess) {
        this.getDeviceListSuccess = getDeviceListSuccess;
    }

    public boolean isGetDeviceListSuccess() {
        return getDeviceListSuccess;
    }

    public void setGetDeviceListSuccess(boolean getDeviceListSuccess) {
        this.getDeviceListSuccess = getDeviceListSuccess;
    }
}
