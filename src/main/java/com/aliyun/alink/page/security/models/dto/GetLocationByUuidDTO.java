package com.aliyun.alink.page.security.models.dto;

import com.aliyun.alink.page.security.models.SecDevice;
import com.aliyun.alink.page.security.models.SecRoom;

import java.util.ArrayList;
import java.util.List;

/** The answer of a location lookup: the home's rooms and where each device is placed. */
public class GetLocationByUuidDTO {
    private List<SecRoom> roomList = new ArrayList<>();
    private List<SecDevice> deviceList = new ArrayList<>();

    public List<SecRoom> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<SecRoom> roomList) {
        this.roomList = roomList;
    }

    public List<SecDevice> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<SecDevice> deviceList) {
        this.deviceList = deviceList;
    }
}
