/*
 * Long-click event holding one DeviceViewData reference; post builds it and hands it to
 * AlinkApplication.postEvent on the given channel, where receivers read the final data field.
 */
package com.aliyun.alink.page.home3.device.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;

import unnamed.BaseEvent;

public class DeviceViewLongClickedEvent extends BaseEvent {

    public final DeviceViewData data;

    public DeviceViewLongClickedEvent(DeviceViewData data) {
        this.data = data;
    }

    public static void post(int channelId, DeviceViewData data) {
        AlinkApplication.postEvent(channelId, new DeviceViewLongClickedEvent(data));
    }
}
