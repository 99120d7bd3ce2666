/*
 * Event that reports whether fetching device layout data worked, with a success flag that is false
 * until set, and the resulting layout detail.
 */
package com.aliyun.alink.page.speech.event;

import com.aliyun.alink.page.speech.data.DeviceLayoutDetail;

import unnamed.BaseEvent;

public class GetDeviceLayoutDataEvent extends BaseEvent {
    public boolean success = false;
    public DeviceLayoutDetail deviceLayoutDetail;
}
