package com.aliyun.alink.page.guidance.viewdata;

/**
 * Plain data for one room row in the guidance list, reported as ViewType.Room_Item. selectState
 * drives the radio image that RoomViewHolder draws, and roomId is what a tap on that row posts.
 */
public class RoomViewData implements IViewData {
    public String name;
    public String roomId;
    public String otherRoom;// 其他房间类型
    public boolean selectState;// 当前房间选中状态

    public RoomViewData() {
    }

    public RoomViewData(String name) {
        this.name = name;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.Room_Item;
    }

    @Override
    public String toString() {
        return "{" +
                "name='" + name + '\'' +
                ", roomId='" + roomId + '\'' +
                ", otherRoom=" + otherRoom +
                ", selectState=" + selectState +
                '}';
    }
}
