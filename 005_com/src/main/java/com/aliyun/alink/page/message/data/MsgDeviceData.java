/*
 * Plain holder tying a device's uuid and display name to its room.
 */
package com.aliyun.alink.page.message.data;

public class MsgDeviceData {
    public String deviceName;  //显示名称
    public String uuid;
    public String roomName;
    public String roomId;
}
