/*
 * Decodes a device's LAN broadcast reply: 4 IP bytes, 4 port bytes, a 32-byte serial, one SSID
 * length byte, then the SSID. toObject checks the length before reading any field. It returns null
 * on any failure; otherwise it returns this with every field filled.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

import java.net.InetAddress;

import unnamed.Utils;

public class DataBodyNetLanBroadcastResponse extends DataBodyNetAppliances{
	
	public static final int LENGTH_DEVICE_IP = 4;//设备IP地址长度
	public static final int LENGTH_DEVICE_PORT = 4;//设备端口地址长度
	public static final int LENGTH_DEVICE_SN = 32;
	public static final int LENGTH_SSID_SIZE = 1;//SSID大小指示
	
	/** 报文格式：
	 * 	|----IP----|--PORT--|------SN------|-SSID SIZE-|-----SSID-----|
	 *	|---4 byte-|-4 byte-|--32字节长度---|--1 byte---|----0 - 32----|
	 */
	
	public String mDeviceIP;
	public int mDevicePort;
	public String mDeviceSN;
	public byte mSSIDLength;
	public String mSSID;

	@Override
	public byte[] toBytes() {
		return null;
	}

	@Override
	public DataBodyNetLanBroadcastResponse toObject(byte[] bytes) {
		//报文基本长度判断
		if(bytes == null || bytes.length < LENGTH_DEVICE_IP + LENGTH_DEVICE_PORT + LENGTH_DEVICE_SN + LENGTH_SSID_SIZE){
			return null;
		}
		//报文SSID长度判断
		if(bytes[LENGTH_DEVICE_IP + LENGTH_DEVICE_PORT + LENGTH_DEVICE_SN] <= 0 || (bytes[LENGTH_DEVICE_IP + LENGTH_DEVICE_PORT + LENGTH_DEVICE_SN] > bytes.length - LENGTH_DEVICE_IP - LENGTH_DEVICE_PORT - LENGTH_DEVICE_SN - LENGTH_SSID_SIZE)){
			return null;
		}
		
		try {
            // The IP bytes are read in reverse order, with byte 3 as the first octet. For example,
            // 1, 0, 168, 192 on the wire gives 192.168.0.1.
            this.mDeviceIP = InetAddress.getByAddress(new byte[]{bytes[3], bytes[2], bytes[1], bytes[0]}).getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
		this.mDevicePort = Utils.bytesToInt(new byte[]{bytes[4], bytes[5], bytes[6], bytes[7]});
		// The serial is all 32 bytes at offset 8 in the default charset, so any padding bytes
		// remain in the string.
		this.mDeviceSN = new String(bytes, LENGTH_DEVICE_IP + LENGTH_DEVICE_PORT, LENGTH_DEVICE_SN);
		this.mSSIDLength = bytes[LENGTH_DEVICE_IP + LENGTH_DEVICE_PORT + LENGTH_DEVICE_SN];
		this.mSSID = new String(bytes, LENGTH_DEVICE_IP + LENGTH_DEVICE_PORT + LENGTH_DEVICE_SN + LENGTH_SSID_SIZE, this.mSSIDLength);
		
		return this;
	}
	
	@Override
	public String toString() {
		StringBuffer sBuffer  = new StringBuffer();
		sBuffer.append("DataBodyNetLanBroadcastResponse<")
				.append("mDeviceIP").append(":").append(mDeviceIP)
				.append("mDevicePort").append(":").append(mDevicePort)
				.append("mDeviceSN").append(":").append(mDeviceSN)
				.append("mSSID").append(":").append(mSSID)
				.append(super.toString())
				.append(">");
		return sBuffer.toString();
	}
}
