/*
 * Holds a camera device's reported status as a serializable bean, with one field per attribute,
 * each an IPCSingleValue or a TimedValue holder. All fields start null and are filled through the
 * setters. isMotionDetectOn is the only member that reads inside a value; every other getter
 * passes its holder through unchanged.
 */
package com.aliyun.alink.page.ipc.bean;

import java.io.Serializable;

import unnamed.TimedValue;

/**
 * 设备基础属性状态
 */

public class IPCDeviceStatus implements Serializable {

    /**
     * Fields keep the attribute spelling with underscores and mixed case, and the getters and
     * setters follow it, so renaming a field also renames its bean property.
     */
    private IPCSingleValue IPC_Close;
    private IPCSingleValue Error_Code;
    private TimedValue OnOff_MotionDetect;
    private IPCSingleValue Firmware_Revision;
    private TimedValue Record_Time;
    private TimedValue Record_File_List;
    private IPCSingleValue onlineState;
    private IPCSingleValue Pic_Revert;
    private TimedValue Wifi_Info;
    private IPCSingleValue Video_Quality;

    public IPCSingleValue getIPC_Close() {
        return IPC_Close;
    }

    public void setIPC_Close(IPCSingleValue IPC_Close) {
        this.IPC_Close = IPC_Close;
    }

    public IPCSingleValue getError_Code() {
        return Error_Code;
    }

    /**
     * Reads the "onOff" entry of the motion detection value and returns true only when it equals
     * the string "1". A null holder, a null value, a missing key, or the number 1 instead of the
     * string all give false.
     */
    public boolean isMotionDetectOn() {
        boolean isMotionDetectOn = false;

        if (null != OnOff_MotionDetect && null != OnOff_MotionDetect.getValue()) {
            Object value = OnOff_MotionDetect.getValue().get("onOff");
            if ("1".equals(value)) {
                isMotionDetectOn = true;
            }
        }

        return isMotionDetectOn;
    }


    public TimedValue getRecord_File_List() {
        return Record_File_List;
    }

    public void setRecord_File_List(TimedValue record_File_List) {
        Record_File_List = record_File_List;
    }

    public void setError_Code(IPCSingleValue error_Code) {
        Error_Code = error_Code;
    }

    public IPCSingleValue getFirmware_Revision() {
        return Firmware_Revision;
    }

    public void setFirmware_Revision(IPCSingleValue firmware_Revision) {
        Firmware_Revision = firmware_Revision;
    }

    public IPCSingleValue getPic_Revert() {
        return Pic_Revert;
    }

    public void setPic_Revert(IPCSingleValue pic_Revert) {
        Pic_Revert = pic_Revert;
    }

    public IPCSingleValue getVideo_Quality() {
        return Video_Quality;
    }

    public void setVideo_Quality(IPCSingleValue video_Quality) {
        Video_Quality = video_Quality;
    }

    public TimedValue getOnOff_MotionDetect() {
        return OnOff_MotionDetect;
    }

    public void setOnOff_MotionDetect(TimedValue onOff_MotionDetect) {
        OnOff_MotionDetect = onOff_MotionDetect;
    }

    public TimedValue getRecord_Time() {
        return Record_Time;
    }

    public void setRecord_Time(TimedValue record_Time) {
        Record_Time = record_Time;
    }

    public IPCSingleValue getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(IPCSingleValue onlineState) {
        this.onlineState = onlineState;
    }

    public TimedValue getWifi_Info() {
        return Wifi_Info;
    }

    public void setWifi_Info(TimedValue Wifi_Info) {
        this.Wifi_Info = Wifi_Info;
    }
}
