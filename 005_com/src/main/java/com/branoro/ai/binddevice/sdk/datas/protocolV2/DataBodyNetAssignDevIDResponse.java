/*
 * Decodes a device ID body. Only an input of exactly 6 bytes sets mDeviceID, to the string that
 * Utils.bytesToHexString makes from it; any other input leaves the field unchanged.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

import unnamed.Utils;

public class DataBodyNetAssignDevIDResponse extends DataBodyNetAppliances {

	private static final long serialVersionUID = 1637071464280370423L;
	public static final int LENGTH_DEVICE_ID = 6;
	
	public String mDeviceID;

	@Override
	public byte[] toBytes() {
		return null;
	}
	
	@Override
	public DataBodyAppliances toObject(byte[] bytes) {
		if(bytes != null && bytes.length == 6){
			this.mDeviceID = Utils.bytesToHexString(bytes);
		}
		return null;
	}
}
