/*
 * Serializable snapshot of a camera device's reported properties. Each property is kept as an
 * IPCSingleValue or a TimedValue wrapper and exposed through plain getters and setters. Only
 * isMotionDetectOn interprets a wrapped value; callers unwrap the rest themselves. Java
 * serialization of this object succeeds only if the wrapper instances it holds are serializable as
 * well.
 */
package com.aliyun.alink.page.livePlayer.bean;

import java.io.Serializable;

import com.aliyun.alink.page.ipc.bean.IPCSingleValue;

import unnamed.TimedValue;

/**
 * 设备状态信息
 */
public class IPCDeviceStatus implements Serializable {

    // 设备是否可释放片，当值为false时，设备可占卧片，才能进行直播
    private IPCSingleValue IPC_Close;

    // 错误码
    private IPCSingleValue Error_Code;

    // 固件版本号
    private IPCSingleValue Firmware_Revision;

    // 设备画面翻转
    private IPCSingleValue Pic_Revert;

    // 清晰度
    private IPCSingleValue Video_Quality;

    // 移动侦测开关，取值为1(打开)和2(关闭)
    private TimedValue OnOff_MotionDetect;

    // 设备上传记录时间
    private TimedValue Record_Time;

    // 设备的侦测文件列表
    private TimedValue Record_File_List;

    // 设备在线状态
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
     * Returns true only when the wrapper, its value and the onOff entry all exist and the entry
     * equals the string 1. A missing wrapper or value, the value 2, or any other string gives
     * false, so an unknown state reads as off.
     */
    public boolean isMotionDetectOn() {
        return OnOff_MotionDetect != null && OnOff_MotionDetect.getValue() != null && "1".equals(OnOff_MotionDetect.getValue().get("onOff"));
    }

    public TimedValue getRecord_File_List() {
        return Record_File_List;
    }

    public void setRecord_File_List(TimedValue Record_File_List) {
        this.Record_File_List = Record_File_List;
    }


    public void setError_Code(IPCSingleValue Error_Code) {
        this.Error_Code = Error_Code;
    }

    public IPCSingleValue getFirmware_Revision() {
        return Firmware_Revision;
    }

    public void setFirmware_Revision(IPCSingleValue Firmware_Revision) {
        this.Firmware_Revision = Firmware_Revision;
    }

    public IPCSingleValue getPic_Revert() {
        return Pic_Revert;
    }

    public void setPic_Revert(IPCSingleValue pic_Revert) {
        // Assigns without this., which works because the parameter name differs from the field in
        // letter case.
        Pic_Revert = pic_Revert;
    }

    public IPCSingleValue getVideo_Quality() {
        return Video_Quality;
    }

    public void setVideo_Quality(IPCSingleValue video_Quality) {
        this.Video_Quality = video_Quality;
    }

    public TimedValue getOnOff_MotionDetect() {
        return OnOff_MotionDetect;
    }

    public void setOnOff_MotionDetect(TimedValue onOff_MotionDetect) {
        this.OnOff_MotionDetect = onOff_MotionDetect;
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
}
