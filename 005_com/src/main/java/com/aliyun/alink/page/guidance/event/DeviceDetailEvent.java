/*
 * Event carrying a device-detail request's success flag, tips text and DeviceDetail, plus an
 * onlyGetDeviceDetail flag.
 */
package com.aliyun.alink.page.guidance.event;

import com.aliyun.alink.page.guidance.business.DeviceDetail;

import unnamed.BaseEvent;

public class DeviceDetailEvent extends BaseEvent {
    public boolean requestSuccess;
    public String tips;
    public DeviceDetail deviceDetail;
    public boolean onlyGetDeviceDetail;
}
