/*
 * Encodes a fixed 38-byte body. The device serial is written as default-charset bytes from offset
 * 0, but only when it has 1 to 32 characters. The device ID, given as a hex string, is converted
 * by Utils.hexStringToBytes and copied as 6 bytes at offset 32. A field that is null or empty
 * leaves its region all zero.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

import unnamed.Utils;

public class DataBodyNetAssignDevIDRequest extends DataBodyNetAppliances {

	private static final long serialVersionUID = -2855074936475944440L;
	public static final int LENGTH_DEVICE_SN = 32;
	public static final int LENGTH_DEVICE_ID = 6;
	
	public String mDeviceSN;
	public String mDeviceID;

	@Override
	public byte[] toBytes() {
		byte[] data = new byte[38];
		if(this.mDeviceSN != null && this.mDeviceSN.length() > 0 && this.mDeviceSN.length() <= 32){
			System.arraycopy(this.mDeviceSN.getBytes(), 0, data, 0, this.mDeviceSN.getBytes().length);
		}
		if(this.mDeviceID != null && this.mDeviceID.length() > 0){
			System.arraycopy(Utils.hexStringToBytes(this.mDeviceID), 0, data, 32, 6);
		}
		return data;
	}
	
	@Override
	public DataBodyAppliances toObject(byte[] bytes) {
		return null;
	}
}
