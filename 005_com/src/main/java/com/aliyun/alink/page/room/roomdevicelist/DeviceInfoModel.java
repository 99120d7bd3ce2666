/*
 * Plain holder of four public string fields describing a device; no logic.
 */
package com.aliyun.alink.page.room.roomdevicelist;

public class DeviceInfoModel {
    public String state;
    public String image;
    public String name;
    public String uuid;
}
