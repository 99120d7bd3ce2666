/*
 * Click counterpart of the long-click event: one final DeviceViewData field, built by post and
 * handed to AlinkApplication.postEvent for the given channel.
 */
package com.aliyun.alink.page.home3.device.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;

import unnamed.BaseEvent;

public class DeviceViewClickedEvent extends BaseEvent {

    public final DeviceViewData data;

    public DeviceViewClickedEvent(DeviceViewData data) {
        this.data = data;
    }

    public static void post(int channelId, DeviceViewData data) {
        AlinkApplication.postEvent(channelId, new DeviceViewClickedEvent(data));
    }
}
