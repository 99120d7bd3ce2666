/*
 * Event carrying the outcome of a bind-detail request: a success flag, a message and the
 * DeviceBindDetail.
 */
package com.aliyun.alink.page.guidance.event;

import com.aliyun.alink.page.guidance.business.DeviceBindDetail;

import unnamed.BaseEvent;

public class DeviceBindInfoEvent extends BaseEvent {
    public boolean requestSuccess;
    public String msg;
    public DeviceBindDetail detail;

}
