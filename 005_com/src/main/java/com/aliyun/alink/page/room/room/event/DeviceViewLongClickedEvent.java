/*
 * Long-click counterpart of the device click event: it holds the pressed device's DeviceInfoModel,
 * and post creates the event and forwards it with position to AlinkApplication.postEvent.
 */
package com.aliyun.alink.page.room.room.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.room.room.model.DeviceInfoModel;

import unnamed.BaseEvent;

public class DeviceViewLongClickedEvent extends BaseEvent {
    public final DeviceInfoModel data;

    public DeviceViewLongClickedEvent(DeviceInfoModel data) {
        this.data = data;
    }

    public static void post(int position, DeviceInfoModel data) {
        AlinkApplication.postEvent(position, new DeviceViewLongClickedEvent(data));
    }
}
