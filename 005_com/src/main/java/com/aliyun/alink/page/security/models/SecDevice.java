/*
 * Mutable holder pairing a device's uuid and name with its room's id and name, exposed through
 * plain getters and setters. Nothing is set at construction, so roomId starts at 0 and each string
 * at null.
 */
package com.aliyun.alink.page.security.models;

public class SecDevice {
    private long roomId;
    private String devUuid;
    private String roomName;
    private String devName;

    public long getRoomId() {
        return this.roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDevUuid() {
        return this.devUuid;
    }

    public void setDevUuid(String devUuid) {
        this.devUuid = devUuid;
    }

    public String getDevName() {
        return this.devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }
}
