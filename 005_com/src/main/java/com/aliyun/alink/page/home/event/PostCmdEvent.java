/*
 * Wraps a DeviceViewData.CmdData so that it can be posted to one page as an event.
 */
package com.aliyun.alink.page.home.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home.device.viewdata.DeviceViewData;

import unnamed.BaseEvent;

public class PostCmdEvent extends BaseEvent {
    public PostCmdEvent(DeviceViewData.CmdData data) {
        cmd = data;
    }

    public DeviceViewData.CmdData cmd = null;

    /**
     * Nothing is posted when pageId is 0 or cmdData is null, so events sent through post always
     * carry a non-null cmd.
     */
    public static void post(int pageId, DeviceViewData.CmdData cmdData) {
        if (pageId == 0 || cmdData == null)
            return;
        AlinkApplication.postEvent(pageId, new PostCmdEvent(cmdData));
    }
}
