/*
 * Wraps a clicked device view's data in an event and posts it to the given channel through
 * AlinkApplication, where listeners on that channel receive it.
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
