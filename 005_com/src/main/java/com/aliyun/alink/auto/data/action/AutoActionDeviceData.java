/*
 * Holds one device step of a scene automation: image, name, action text, ids, channel, property id
 * and status fields, with -1 or true as defaults for the numeric and flag fields.
 * getShowDeviceName prefixes the room when one is set, and isEmpty reports whether every text
 * field it checks is blank.
 */
package com.aliyun.alink.auto.data.action;

import android.text.TextUtils;

import com.aliyun.alink.scene.data.IInfoData;

/**
 * 场景自动化动作的设备数据实体类
 */
public class AutoActionDeviceData implements IInfoData {

    public String deviceImg;                    //设备图片
    public String deviceName;                   //设备名
    public String deviceAction;                 //该设备的动作描述
    public String deviceUUID;                   //设备id
    public String deviceChannel;                //设备的频道
    public long propId;
    public String sceneId;
    public boolean hasActions = true;  //是否有动作
    public boolean valid = true;
    public int type = -1;
    public String runningStatus;                //设备运行状态
    public String roomName;
    public int selectedStatus = -1;
    public int messageIndex = -1;

    public AutoActionDeviceData() {
    }

    public AutoActionDeviceData(String deviceImg, String deviceName, String deviceAction, String deviceUUID, String deviceChannel, long propId) {
        this.deviceImg = deviceImg;
        this.deviceName = deviceName;
        this.deviceAction = deviceAction;
        this.deviceUUID = deviceUUID;
        this.deviceChannel = deviceChannel;
        this.propId = propId;
    }

    /**
     * 展示的设备名 .
     * 如果房间名 不为空的话 ：房间名 + " | " + 设备名
     */
    public String getShowDeviceName() {
        // Example: roomName "Kitchen" and deviceName "Lamp" give "Kitchen | Lamp"; a null or empty
        // roomName returns deviceName as is, even if it is null.
        if (!TextUtils.isEmpty(roomName)) {
            return roomName + " | " + deviceName;
        }else {
            return deviceName;
        }
    }

    public boolean isEmpty() {
        // Only string fields count; deviceChannel, propId and the flag and int fields are ignored,
        // so a record with only a channel or propId set still reports empty.
        return TextUtils.isEmpty(deviceImg)
                && TextUtils.isEmpty(deviceName)
                && TextUtils.isEmpty(deviceAction)
                && TextUtils.isEmpty(deviceUUID)
                && TextUtils.isEmpty(sceneId)
                && TextUtils.isEmpty(runningStatus)
                && TextUtils.isEmpty(roomName);
    }
}
