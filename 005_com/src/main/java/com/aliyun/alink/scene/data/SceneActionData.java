/*
 * Holds what a single scene action row shows: device image, name, action text, device and channel
 * identifiers, property id and an optional room name set after construction.
 */
package com.aliyun.alink.scene.data;

import android.text.TextUtils;

public class SceneActionData implements IInfoData {
    public String deviceImg;
    public String deviceName;
    public String deviceAction;
    public String deviceUUID;
    public String deviceChannel;
    public long propId;
    public String roomName;

    public SceneActionData(String deviceImg, String deviceName, String deviceAction, String deviceUUID, String deviceChannel, long propId) {
        this.deviceImg = deviceImg;
        this.deviceName = deviceName;
        this.deviceAction = deviceAction;
        this.deviceUUID = deviceUUID;
        this.deviceChannel = deviceChannel;
        this.propId = propId;
    }

    public String getShowDeviceName() {
        // With a room name the label is the room, " | ", then the device, so room "Kitchen" and
        // device "Lamp" give "Kitchen | Lamp"; an empty room name gives the device name alone.
        return !TextUtils.isEmpty(roomName) ? roomName + " | " + deviceName : deviceName;
    }
}
