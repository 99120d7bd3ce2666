/*
 * Represents a complete message: the inherited header fields plus one body object in mDataBody.
 * The constructors mirror those of the header. They either take the body or leave it null for a
 * later setDataBody call, which returns this so calls can be chained.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

public class DataMessageAppliances extends DataHeaderAppliances{
	
	public static final String NAME = "DataMessageAppliances";
	public DataBodyAppliances mDataBody;
	
	
	/**
	 * Copies the header fields but shares the same body object. A change made to that body through
	 * either message therefore shows in both.
	 */
	public DataMessageAppliances(DataMessageAppliances dataMessageAppliances) {
		super(dataMessageAppliances);
		mDataBody = dataMessageAppliances.mDataBody;
	}

	
	public DataMessageAppliances() {
		super();
	}
	
	/**
	 * Takes only the header fields; the body stays null until setDataBody is called.
	 */
	public DataMessageAppliances(DataHeaderAppliances dataHeader) {
		super(dataHeader);
	}
	
	public DataMessageAppliances(
			byte mDeviceType, String mDeviceID, byte deviceProtocol, 
			short deviceSubType, short messageType, int messageId, DataBodyAppliances dataBody) {
		super(mDeviceType, mDeviceID, deviceProtocol, deviceSubType, messageType, messageId);
		this.mDataBody = dataBody;
	}
	
	
	public DataMessageAppliances(
			byte mDeviceType, String mDeviceID, byte deviceProtocol, 
			short deviceSubType, short messageType, int messageId) {
		
		super(mDeviceType, mDeviceID, deviceProtocol, deviceSubType, messageType, messageId);
	}
	
	public DataMessageAppliances(
			byte mDeviceType, String mDeviceID, byte deviceProtocol, 
			short deviceSubType, short messageType) {
		super(mDeviceType, mDeviceID, deviceProtocol, deviceSubType, messageType);
	}
	
	public DataMessageAppliances(
			byte mDeviceType, String mDeviceID, short messageType) {
		
		super(mDeviceType, mDeviceID, messageType);
	}

	public DataMessageAppliances(byte mDeviceType, short messageType) {
		super(mDeviceType, messageType);
	}


	/**
	 * Prints the body through its own toString, or as null when no body is set.
	 */
	@Override
	public String toString() {
		StringBuffer sBuffer  = new StringBuffer();
		sBuffer.append("DataMessageAppliances<")
				.append("mDataBody").append(":").append(mDataBody)
				.append(super.toString())
				.append(">");
		return sBuffer.toString();
	}
	
	public DataMessageAppliances setDataBody(DataBodyAppliances dataBody){
		this.mDataBody = dataBody;
		return this;
	}
}
