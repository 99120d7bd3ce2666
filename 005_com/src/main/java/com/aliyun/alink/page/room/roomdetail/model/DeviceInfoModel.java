/*
 * Plain data holder for one device entry: its identity, display names, image and which room it is
 * linked to.
 */
package com.aliyun.alink.page.room.roomdetail.model;

/**
 * 设备信息
 */
public class DeviceInfoModel {
    public String channel;

    public String uuid;
    public String name;
    public String displayName;

    public String nickName;

    public String image;

    // 房间位置： 0 未关联；1 关联到其他房间；2 关联到当前房间
    public int roomLocation = 0;

    // 设备所在房间 id
    public String roomId;
    /**
     * Display name of the room identified by roomId.
     */
    public String roomName;
}
