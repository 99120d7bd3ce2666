/*
 * Holds one camera device's uuid, title, PTZ flag, the Wi-Fi name and IP it was reached on, a
 * video-list query time window and a retry flag, as a mutable Serializable bean. All three
 * constructors end in the eight-argument one, so every field is set in one place. The shorter
 * constructors default shouldRetry to false, and the five-argument one also leaves both query
 * times null. No value is checked, so nulls and empty strings are stored as given.
 */
package com.aliyun.alink.page.ipc.bean;

import java.io.Serializable;

public class IPCDeviceInfo implements Serializable {
    String uuid;

    String title;

    boolean hasPTZ;

    String deviceWifiName;

    String deviceWifiIP;

    /**
     * Kept as a plain String, so no time format is enforced here; callers must agree on one.
     */
    String videoStartTime; //视频列表查询开始时间

    String videoEndTime; //视频列表查询截至时间

    boolean shouldRetry; //在配网成功但找不到设备的情况下，是否需要尝试继续寻找

    public IPCDeviceInfo(String uuid, String title, boolean hasPTZ, String deviceWifiName, String deviceWifiIP, String videoStartTime,
                         String videoEndTime) {
        // Delegates with shouldRetry false, so only the eight-argument constructor can turn retry
        // on.
        this(uuid, title, hasPTZ, deviceWifiName, deviceWifiIP, videoStartTime, videoEndTime, false);
    }

    public IPCDeviceInfo(String uuid, String title, boolean hasPTZ, String deviceWifiName, String deviceWifiIP, String videoStartTime,
                         String videoEndTime, boolean shouldRetry) {
        this.uuid = uuid;
        this.title = title;
        this.hasPTZ = hasPTZ;
        this.deviceWifiName = deviceWifiName;
        this.deviceWifiIP = deviceWifiIP;
        this.videoStartTime = videoStartTime;
        this.videoEndTime = videoEndTime;
        this.shouldRetry = shouldRetry;
    }


    public IPCDeviceInfo(String uuid, String title, boolean hasPTZ, String deviceWifiName, String deviceWifiIP ) {
        // Both query times stay null until setVideoStartTime and setVideoEndTime are called.
        this(uuid, title, hasPTZ, deviceWifiName, deviceWifiIP,null,null,false);
    }

    public String getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(String videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public String getVideoEndTime() {
        return videoEndTime;
    }

    public void setVideoEndTime(String videoEndTime) {
        this.videoEndTime = videoEndTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasPTZ() {
        return hasPTZ;
    }

    public void setHasPTZ(boolean hasPTZ) {
        this.hasPTZ = hasPTZ;
    }

    public String getDeviceWifiName() {
        return deviceWifiName;
    }

    public void setDeviceWifiName(String deviceWifiName) {
        this.deviceWifiName = deviceWifiName;
    }

    public String getDeviceWifiIP() {
        return deviceWifiIP;
    }

    public void setDeviceWifiIP(String deviceWifiIP) {
        this.deviceWifiIP = deviceWifiIP;
    }

    public boolean isShouldRetry() {
        return shouldRetry;
    }

    public void setShouldRetry(boolean shouldRetry) {
        this.shouldRetry = shouldRetry;
    }
}
