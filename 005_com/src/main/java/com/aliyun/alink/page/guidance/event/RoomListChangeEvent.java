/*
 * Event carrying a room-list request's success flag, a message and the resulting list of
 * RoomViewData.
 */
package com.aliyun.alink.page.guidance.event;

import com.aliyun.alink.page.guidance.viewdata.RoomViewData;

import java.util.List;

import unnamed.BaseEvent;

public class RoomListChangeEvent extends BaseEvent {
    public boolean requestSuccess;
    public String msg;
    public List<RoomViewData> roomList;
}
