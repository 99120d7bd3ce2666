/*
 * Serializable SDK device record built from a broadcast result or copied from another Device with
 * a new virtual ID. It holds identity fields, such as SN, type and subtype, and derives a direct
 * model string from them. A third-party model string is kept separately and can be set later.
 */
package com.branoro.ai.binddevice.sdk.datas;

import java.io.Serializable;

import unnamed.Utils;

public class Device implements Serializable {
    private String ssid;
    private String sn;
    private String deviceName;
    private byte protocolVersion;
    private byte deviceType;
    private short deviceSubType;
    private String deviceId;
    private String virtualId;
    private String thirdModel;

    /**
     * Copies every field except thirdModel, so the copy's getModel() returns null until
     * setThirdModel is called.
     */
    public Device(Device device, String virtualId) {
        this.ssid = device.ssid;
        this.sn = device.sn;
        this.deviceName = device.deviceName;
        this.protocolVersion = device.protocolVersion;
        this.deviceType = device.deviceType;
        this.deviceSubType = device.deviceSubType;
        this.deviceId = device.deviceId;
        this.virtualId = virtualId;
    }

    /**
     * virtualId and thirdModel stay null here, and the SN, name and ID references are shared with
     * the source object.
     */
    public Device(BroadcastDevice device) {
        this.ssid = device.mSSID;
        this.sn = device.mSN;
        this.deviceName = device.mName;
        this.protocolVersion = device.mProtocolVersion;
        this.deviceType = device.mDeviceType;
        this.deviceSubType = device.mDeviceSubType;
        this.deviceId = device.mDeviceId;
    }


    public String getSn() {
        return sn;
    }

    public short getDeviceSubType() {
        return deviceSubType;
    }

    public String getSSID() {
        return ssid;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    public byte getProtocolVersion() {
        return protocolVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setVirtualId(String virtualId) {
        this.virtualId = virtualId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getVirtualId() {
        return virtualId;
    }

    /**
     * Needs an SN of at least four characters, otherwise substring throws. The subtype prints as
     * signed decimal, so a subtype of 7 adds ".7" and -1 adds ".-1".
     */
    public String getDirectModel() {
        // SN前四位.设备类型(十六进制).设备子类
        return sn.substring(0, 4) + "." + Utils.byteToHexString(deviceType) + "." + String.valueOf(deviceSubType);
    }

    /**
     * Maps null to "", so after any call to this method getModel() never returns null.
     */
    public void setThirdModel(String thirdModel) {
        this.thirdModel = (thirdModel == null ? "" : thirdModel);
    }

    public String getModel() {
        return thirdModel;
    }

    @Override
    public String toString() {
        return "Device{" +
                "mSn='" + sn + '\'' +
                ", mDeviceType=" + deviceType +
                ", mDeviceSubType=" + deviceSubType +
                ", mVirtualId='" + virtualId + '\'' +
                ", mSSID='" + ssid + '\'' +
                ", mProtocolVersion=" + protocolVersion +
                ", mDeviceName='" + deviceName + '\'' +
                ", mDeviceId='" + deviceId + '\'' +
                ", mThirdModel='" + thirdModel + '\'' +
                '}';
    }
}
