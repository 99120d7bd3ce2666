/*
 * Event object reporting the result of a device property list query: a success flag, false unless
 * set through the constructor or setter, and a list of supported devices that is null until set.
 */
package com.aliyun.alink.page.home3.scene.event;

import com.aliyun.alink.page.home3.scene.business.data.SceneSupportDevice;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseEvent;

/**
 * Query device prop list Event
 */
public class DevicePropListQueryEvent extends BaseEvent {
    private List<SceneSupportDevice> supportDeviceList;
    private boolean getDevicePropListSuccess = false;

    public DevicePropListQueryEvent() {

    }

    public DevicePropListQueryEvent(boolean getDevicePropListSuccess) {
        this.getDevicePropListSuccess = getDevicePropListSuccess;
    }

    public List<SceneSupportDevice> getSupportDeviceList() {
        return supportDeviceList;
    }

    public void setSupportDeviceList(List<SceneSupportDevice> supportDeviceList) {
        // Copies the caller's entries into a new ArrayList, so later changes to the passed list do
        // not show in the event; a null argument makes addAll throw NullPointerException.
        this.supportDeviceList = new ArrayList<SceneSupportDevice>();
        this.supportDeviceList.addAll(supportDeviceList);
    }

    public boolean isGetDevicePropListSuccess() {
        return getDevicePropListSuccess;
    }

    public void setGetDevicePropListSuccess(boolean getDevicePropListSuccess) {
        this.getDevicePropListSuccess = getDevicePropListSuccess;
    }
}
