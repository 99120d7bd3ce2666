/*
 * Mutable holder for a device found by broadcast, with public fields filled in directly by whoever
 * parses the reply. Device(BroadcastDevice) copies it into the SDK's own device type.
 */
package com.branoro.ai.binddevice.sdk.datas;

import java.io.Serializable;

/**
 * 广播发现的设备定义
 */
public class BroadcastDevice implements Serializable {

    /**
     * These defaults are static and not final, so every instance shares them and any code can
     * reassign them. They are separate from each instance's mIP and mPort.
     */
    public static String IP = "192.168.1.1";
    public static int PORT = 6444;

    // 设备的SSID
    public String mSSID;
    // IP地址
    public String mIP;
    // 设备名称
    public String mName;
    // 设备SN号
    public String mSN;
    // 设备类型
    public byte mDeviceType;
    // 设备ID号
    public String mDeviceId;
    // 设备的端口号
    public int mPort;
    // 设备连接WIFI
    public String mConnectedSsid;
    // 设备协议
    public byte mProtocolVersion;
    // 设备子类
    public short mDeviceSubType;

    @Override
    public String toString() {
        return "BroadcastDevice{" +
                "mSSID='" + mSSID + '\'' +
                ", mIP='" + mIP + '\'' +
                ", mName='" + mName + '\'' +
                ", mSN='" + mSN + '\'' +
                ", mDeviceType=" + mDeviceType +
                ", mDeviceId='" + mDeviceId + '\'' +
                ", mPort=" + mPort +
                ", mConnectedSsid='" + mConnectedSsid + '\'' +
                ", mProtocolVersion=" + mProtocolVersion +
                ", mDeviceSubType=" + mDeviceSubType +
                '}';
    }
}
