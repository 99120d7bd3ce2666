/*
 * Decodes a two-byte result, putting byte 0 into result and byte 1 into failReason. Shorter or
 * null input leaves both fields as they were and still returns this.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

public class DataBodyNetConfigWifiResponse extends DataBodyNetAppliances {
	
	
	private static final long serialVersionUID = -3030753203877648336L;
	public byte result;
	public byte failReason;
	
	
	
	
	
	@Override
    public byte[] toBytes() {
        return null;
    }
	
	public DataBodyNetConfigWifiResponse toObject(byte[] bytes) {
		if (bytes != null && bytes.length > 1) {
			this.result = bytes[0];
			this.failReason = bytes[1];
		}

		return this;
	}
}
