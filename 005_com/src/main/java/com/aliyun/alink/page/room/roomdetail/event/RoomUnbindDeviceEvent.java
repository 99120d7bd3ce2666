/*
 * Carries one DeviceInfoModel to listeners on a channel: post wraps the given model reference in a
 * new unbind event, without checking it for null, and hands it to AlinkApplication.postEvent under
 * the channel id.
 */
package com.aliyun.alink.page.room.roomdetail.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.room.roomdetail.model.DeviceInfoModel;

import unnamed.BaseEvent;

public class RoomUnbindDeviceEvent extends BaseEvent {

    public DeviceInfoModel deviceInfoModel;

    public RoomUnbindDeviceEvent(DeviceInfoModel deviceInfoModel) {
        this.deviceInfoModel = deviceInfoModel;
    }

    public static void post(int channelId, DeviceInfoModel deviceInfoModel) {
        AlinkApplication.postEvent(channelId, new RoomUnbindDeviceEvent(deviceInfoModel));
    }
}
