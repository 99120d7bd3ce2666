package com.branoro.ai.binddevice.sdk.datas.protocolV2;

/**
 * Reads the device type and subtype from an information reply.
 */
public class DataBodyDevGetInformationResponse extends DataBodyDevAppliances {
	
	public byte[] mData;
	public byte mDeviceType;
	public short mDeviceSubType;
	@Override
	public DataBodyDevGetInformationResponse toObject(byte[] bytes) {
		mData = bytes;
		// At least 4 bytes are required. With fewer, the previous field values remain unchanged.
		if (bytes != null && bytes.length > 3) {
			mDeviceType = bytes[1];
			// Byte 3 is the high byte and byte 2 the low byte. Byte 2 is masked to its unsigned
			// value before the OR, so it fills only the low byte.
			mDeviceSubType = (short) ((bytes[3] << 8) | (bytes[2] & 0xFF));
		}
		
		return this;
	}
}
