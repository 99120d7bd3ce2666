/*
 * GuideQueryServerEvent carries the outcome of a server query: an integer flag, a message, room
 * and home identifiers and several booleans. The message defaults to the empty string, while
 * roomName, roomID and homeID default to null. Each value is set through its own setter after
 * construction.
 */
package com.aliyun.alink.page.guide.event;

import unnamed.BaseEvent;

public class GuideQueryServerEvent extends BaseEvent {
    private String msg = "";
    private int flag = 0;
    private String roomName, roomID, homeID;
    private boolean saveHomeLocationInfoFlag = false;
    private boolean saveRoomLocationInfoFlag = false;
    /**
     * Defaults to -1, which no list index can equal, until a setter stores a real position.
     */
    private int indexForDeviceLocation = -1;
    private boolean getLocationByUUidFlag = false;
    /**
     * Private, starts false and has no setter, so getHomeLocationInfoFlag below always returns
     * false.
     */
    private boolean homeDetailInfoFlag = false;

    public GuideQueryServerEvent() {
    }

    public GuideQueryServerEvent(String msg) {
        this.msg = msg;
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

    /**
     * Writes getLocationByUUidFlag even though the setter's name drops the leading "get".
     */
    public void setLocationByUUidFlag(boolean flag) {
        this.getLocationByUUidFlag = flag;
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

    public void setSaveRoomLocationInfoFlag(boolean flag) {
        this.saveRoomLocationInfoFlag = flag;
    }

    public boolean getSaveHomeLocationInfoFlag() {
        return saveHomeLocationInfoFlag;
    }

    public void setSaveHomeLocationInfoFlag(boolean flag) {
        this.saveHomeLocationInfoFlag = flag;
    }

    /**
     * Reads homeDetailInfoFlag, not either of the save flags.
     */
    public boolean getHomeLocationInfoFlag() {
        return homeDetailInfoFlag;
    }
}
