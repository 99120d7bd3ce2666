/*
 * Click event for one command entry, carrying a DeviceViewData.CmdData; post constructs it and
 * hands it to AlinkApplication.postEvent on the given channel id.
 */
package com.aliyun.alink.page.home3.device.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;

import unnamed.BaseEvent;

public class DeviceCmdViewClickedEvent extends BaseEvent {

    public final DeviceViewData.CmdData data;

    public DeviceCmdViewClickedEvent(DeviceViewData.CmdData data) {
        this.data = data;
    }

    public static void post(int channelId, DeviceViewData.CmdData data) {
        AlinkApplication.postEvent(channelId, new DeviceCmdViewClickedEvent(data));
    }
}
