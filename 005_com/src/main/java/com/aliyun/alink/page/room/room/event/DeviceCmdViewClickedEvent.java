/*
 * Wraps the command data of a clicked device command view in an event, and post hands it with a
 * position value to AlinkApplication.postEvent in one static call.
 */
package com.aliyun.alink.page.room.room.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.room.room.model.DeviceInfoModel;

import unnamed.BaseEvent;

public class DeviceCmdViewClickedEvent extends BaseEvent {
    public final DeviceInfoModel.CmdData data;

    public DeviceCmdViewClickedEvent(DeviceInfoModel.CmdData data) {
        this.data = data;
    }

    public static void post(int position, DeviceInfoModel.CmdData data) {
        AlinkApplication.postEvent(position, new DeviceCmdViewClickedEvent(data));
    }
}
