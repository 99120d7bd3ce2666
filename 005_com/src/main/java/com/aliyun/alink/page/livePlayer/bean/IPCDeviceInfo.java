/*
 * Serializable bean for one camera device. It carries the uuid used to address the device, its
 * pan-tilt capability, the Wi-Fi name and IP it uses while waiting for network setup, and a video
 * time range synced from the device. The fields are package-private, so classes in this package
 * can read them without the accessors.
 */
package com.aliyun.alink.page.livePlayer.bean;

import java.io.Serializable;

public class IPCDeviceInfo implements Serializable {

    // 设备的uuid,用于操作设备
    String uuid;
    // 设备的标题
    String title;
    // 是否有云台
    boolean hasPTZ;
    // 设备待配网时的wifi名称
    String deviceWifiName;
    // 设备待配网时的wifi IP
    String deviceWifiIP;

    // 以下是从设备同步过来的参数
    String videoStartTime;
    String videoEndTime;

    /**
     * Full constructor: t becomes the title, and videoStart and videoEnd are stored as the strings
     * given, without parsing.
     */
    public IPCDeviceInfo(String uuid, String t, boolean hasPTZ, String dWifiName, String dWifiIP, String videoStart, String videoEnd) {
        this.uuid = uuid;
        this.title = t;
        this.hasPTZ = hasPTZ;
        this.deviceWifiName = dWifiName;
        this.deviceWifiIP = dWifiIP;

        this.videoStartTime = videoStart;
        this.videoEndTime = videoEnd;

    }

    /**
     * Leaves videoStartTime and videoEndTime null until setVideoStartTime and setVideoEndTime are
     * called.
     */
    public IPCDeviceInfo(String uuid, String t, boolean hasPTZ, String dWifiName, String dWifiIP) {
        this.uuid = uuid;
        this.title = t;
        this.hasPTZ = hasPTZ;
        this.deviceWifiName = dWifiName;
        this.deviceWifiIP = dWifiIP;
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

}
