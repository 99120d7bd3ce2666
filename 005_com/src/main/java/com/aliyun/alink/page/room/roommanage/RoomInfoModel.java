/*
 * Plain room data holder; otherRoom starts true unless changed.
 */
package com.aliyun.alink.page.room.roommanage;

public class RoomInfoModel {
    public String name;
    public String roomId;
    public int deviceCount;
    public boolean isOwner;

    public boolean otherRoom = true;
}
