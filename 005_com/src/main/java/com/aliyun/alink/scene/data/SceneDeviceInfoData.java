/*
 * Plain holder of a device's image, name and room strings.
 */
package com.aliyun.alink.scene.data;

public class SceneDeviceInfoData implements IInfoData {

    public String deviceImg;
    public String deviceName;
    public String roomId;
    public String roomName;
}
