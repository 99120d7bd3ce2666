/*
 * Carries a body as an opaque byte array, so any body can be passed on without knowing its layout.
 * toBytes hands back the stored array itself and toObject keeps the given array without copying,
 * so the caller and this object share it. The constructor taking another body calls that body's
 * toBytes once and keeps the result.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

import unnamed.Utils;

public class DataBodyBytesAppliances extends DataBodyNetAppliances {

	public static final String NAME = "DataBodyNetBytesAppliances";
	
	public byte[] mBytes;
	
	public DataBodyBytesAppliances(){
		super();
	}
	
	public DataBodyBytesAppliances(byte[] bytes) {
		super();
		mBytes = bytes;
	}
	
	public DataBodyBytesAppliances(DataBodyAppliances dataBody) {
		mBytes = dataBody.toBytes();
	}

	@Override
	public String toString() {
		StringBuffer sBuffer  = new StringBuffer();
		sBuffer.append("DataBodyNetBytesAppliances<")
				.append("mBytes").append(":").append(Utils.bytesToHexString(mBytes))
				.append(super.toString())
				.append(">");
		return sBuffer.toString();
	}
	
	public byte[] toBytes(){
		return mBytes;
	};
	
	public DataBodyAppliances toObject(byte[] bytes) {
		this.mBytes = bytes;
		return this;
	}
}
