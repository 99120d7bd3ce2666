/*
 * Device-side body that keeps its payload as a raw byte array next to the inherited command type.
 * toBytes returns the stored array itself, and toObject replaces it without copying.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

import unnamed.Utils;

public class DataBodyDevBytesAppliances extends DataBodyDevAppliances{
	
	public static final String NAME = "DataBodyDevBytesAppliances";
	
	private static final long serialVersionUID = -4665574633188341963L;
	
	public byte[] mBytes;
	
	public DataBodyDevBytesAppliances(){
		super();
	}
	
	public DataBodyDevBytesAppliances(byte commandType, byte[] bytes) {
		super(commandType);
		mBytes = bytes;
	}
	
	/**
	 * Keeps the other body's command type and its encoded bytes. For a plain
	 * DataBodyDevAppliances, that payload is the single zero byte returned by its toBytes.
	 */
	public DataBodyDevBytesAppliances(DataBodyDevAppliances dataBody) {
		super(dataBody.mCommandType);
		mBytes = dataBody.toBytes();
	}

	@Override
	public String toString() {
		StringBuffer sBuffer  = new StringBuffer();
		sBuffer.append("DataBodyDevBytesAppliances<")
				.append("mBytes").append(":").append(Utils.bytesToHexString(mBytes))
				.append(super.toString())
				.append(">");
		return sBuffer.toString();
	}
	
	@Override
	public byte[] toBytes(){
		return mBytes;
	}
	
	@Override
	public DataBodyDevAppliances toObject(byte[] bytes) {
		this.mBytes = bytes;
		return this;
	}
}
