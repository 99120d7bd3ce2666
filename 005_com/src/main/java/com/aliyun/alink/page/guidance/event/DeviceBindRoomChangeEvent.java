/*
 * Event carrying whether a room change succeeded, plus a tips string.
 */
package com.aliyun.alink.page.guidance.event;

import unnamed.BaseEvent;

public class DeviceBindRoomChangeEvent extends BaseEvent {
    public boolean isSuccess;
    public String tips;
}
