/*
 * Holds one IPC device's reported status as a serializable bean: each property is a plain getter
 * and setter over an IPCSingleValue or TimedValue, and any of them stays null until set. The only
 * logic is isMotionDetectOn, which reads the motion-detection property.
 */
package com.aliyun.alink.page.ipc.bean;

import java.io.Serializable;

import unnamed.TimedValue;

public class IPCDeviceStatus implements Serializable {

    private IPCSingleValue IPC_Close;
    private IPCSingleValue Error_Code;
    private IPCSingleValue Firmware_Revision;
    private IPCSingleValue Pic_Revert;
    private IPCSingleValue Video_Quality;
    /**
     * Unlike the single-value fields, these properties are TimedValue objects; isMotionDetectOn
     * reads this one's value by the "onOff" key.
     */
    private TimedValue OnOff_MotionDetect;
    private TimedValue Record_Time;
    private TimedValue Record_File_List;
    private TimedValue Wifi_Info;
    /**
     * Named in lower camel case unlike the other fields, so its accessors are getOnlineState and
     * setOnlineState.
     */
    private IPCSingleValue onlineState;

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
     * True only when the field and its value exist and the "onOff" entry equals the string "1"; a
     * missing entry, "0" or any other value gives false, and putting the constant first avoids a
     * null check on the entry.
     */
    public boolean isMotionDetectOn() {
        return OnOff_MotionDetect != null
                && OnOff_MotionDetect.getValue() != null
                && "1".equals(OnOff_MotionDetect.getValue().get("onOff"));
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

    public void setWifi_Info(TimedValue wifi_Info) {
        Wifi_Info = wifi_Info;
    }

}
