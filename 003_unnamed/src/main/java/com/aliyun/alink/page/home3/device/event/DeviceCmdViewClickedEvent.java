/*
 * Wraps a clicked device command's view data in an event and posts it to the given channel through
 * AlinkApplication, where listeners on that channel receive it.
 */
package com.aliyun.alink.page.home3.device.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;

import unnamed.BaseEvent;

public class DeviceCmdViewClickedEvent extends BaseEvent {

    /**
     * Final and set once by the constructor, so receivers read the same command data that was
     * posted.
     */
    public final DeviceViewData.CmdData data;

    public DeviceCmdViewClickedEvent(DeviceViewData.CmdData data) {
        this.data = data;
    }

    public static void post(int channelId, DeviceViewData.CmdData data) {
        AlinkApplication.postEvent(channelId, new DeviceCmdViewClickedEvent(data));
    }

}
