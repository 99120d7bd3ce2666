/*
 * Event object carrying the values of a server query: home and room ids, a room name, a message,
 * an integer flag, a device-location index and several boolean markers. Fields are filled by
 * setters after construction, or msg through the String constructor, and read back by whoever
 * receives the event.
 */
package com.aliyun.alink.page.map.mapguide.event;

import unnamed.BaseEvent;

public class GuideQueryServerEvent extends BaseEvent {
    private int flag = 0;
    private String homeID;
    private String roomName;
    /**
     * Defaults to an empty string rather than null, so getMsg returns null only if setMsg(null)
     * was called.
     */
    private String msg = "";
    private String roomID;
    private boolean saveHomeLocationInfoFlag = false;
    private boolean saveRoomLocationInfoFlag = false;
    //用于获取设备位置信息
    private int indexForDeviceLocation = -1;
    private boolean getLocationByUUidFlag = false;
    private boolean homeDetailInfoFlag = false;
    public GuideQueryServerEvent(){

    }
    public GuideQueryServerEvent(String info){
        this.msg = info;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean getLocationByUUidFlag() {
        return getLocationByUUidFlag;
    }

    public void setLocationByUUidFlag(boolean getLocationByUUidFlag) {
        this.getLocationByUUidFlag = getLocationByUUidFlag;
    }

    public int getIndexForDeviceLocation() {
        return indexForDeviceLocation;
    }

    public void setIndexForDeviceLocation(int indexForDeviceLocation) {
        this.indexForDeviceLocation = indexForDeviceLocation;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getHomeID() {
        return homeID;
    }

    public void setHomeID(String homeID) {
        this.homeID = homeID;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getSaveRoomLocationInfoFlag() {
        return saveRoomLocationInfoFlag;
    }

    public void setSaveRoomLocationInfoFlag(boolean saveRoomLocationInfoFlag) {
        this.saveRoomLocationInfoFlag = saveRoomLocationInfoFlag;
    }

    public boolean getSaveHomeLocationInfoFlag() {
        return saveHomeLocationInfoFlag;
    }
    /**
     * Reads homeDetailInfoFlag, not saveHomeLocationInfoFlag; nothing in this class assigns
     * homeDetailInfoFlag after its initializer, so this always returns false.
     */
    public boolean getHomeLocationInfoFlag() {
        return homeDetailInfoFlag;
    }


    public void setSaveHomeLocationInfoFlag(boolean saveHomeLocationInfoFlag) {
        this.saveHomeLocationInfoFlag = saveHomeLocationInfoFlag;
    }
}
