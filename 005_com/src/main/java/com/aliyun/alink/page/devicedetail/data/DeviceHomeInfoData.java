/*
 * Plain mutable holder of public String fields, with no methods or validation.
 */
package com.aliyun.alink.page.devicedetail.data;

public class DeviceHomeInfoData {
    public String houseName;
    public String state;
    public String roomId;
    public String groupId;
    public String ownerId;

    public String roomName;
}
