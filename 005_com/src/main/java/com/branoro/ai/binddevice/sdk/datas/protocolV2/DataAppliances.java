/*
 * Holds the identity of one appliance as plain public fields: its type, ID string, protocol
 * version and sub-model, which the header and message subclasses inherit. Each constructor fills a
 * different subset of these fields, and any field it skips keeps the Java default of 0 or null.
 * toString lists all four fields and then the superclass's own text.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

public class DataAppliances extends Data{

	public static final String NAME = "DataAppliances";
	
	/**
	 * 设备类型
	 */
	public byte mDeviceType;
	/**
	 * 设备ID
	 */
	public String mDeviceID;
	/**
	 * 设备协议版本
	 */
	public byte mDeviceProtocol;
	/**
	 * 设备子型号
	 */
	public short mDeviceSubType;

	public DataAppliances() {
		super();
	}
	
	
	public DataAppliances(byte deviceType, String deviceID,
			byte deviceProtocol, short deviceSubType) {
		super();
		mDeviceType = deviceType;
		mDeviceID = deviceID;
		mDeviceProtocol = deviceProtocol;
		mDeviceSubType = deviceSubType;
	}
	
	/**
	 * Takes the same four fields as the constructor above but with the ID first. The compiler
	 * chooses between the two by argument types, so check the order of the byte and short
	 * arguments when calling either one.
	 */
	public DataAppliances(String deviceID,
			byte deviceType, short deviceSubType, byte deviceProtocol) {
		super();
		mDeviceType = deviceType;
		mDeviceID = deviceID;
		mDeviceProtocol = deviceProtocol;
		mDeviceSubType = deviceSubType;
	}
	
	/**
	 * Copies the fields one by one through the four-argument constructor. The ID string is shared
	 * rather than duplicated, since a String value cannot change.
	 */
	public DataAppliances(DataAppliances dataAppliances) {
		this(dataAppliances.mDeviceType, 
				dataAppliances.mDeviceID, 
				dataAppliances.mDeviceProtocol, 
				dataAppliances.mDeviceSubType);
	}
	
	public DataAppliances(byte deviceType, final String deviceID,
			byte deviceProtocol) {
		super();
		mDeviceType = deviceType;
		mDeviceID = deviceID;
		mDeviceProtocol = deviceProtocol;
	}
	
	public DataAppliances(byte deviceType, final String deviceID,
			short deviceSubType) {
		super();
		mDeviceType = deviceType;
		mDeviceID = deviceID;
		mDeviceSubType = deviceSubType;
	}
	
	public DataAppliances(byte deviceType, final String deviceID) {
		super();
		mDeviceType = deviceType;
		mDeviceID = deviceID;
	}
	
	public DataAppliances(final String deviceID) {
		super();
		mDeviceID = deviceID;
	}


	@Override
	public String toString() {
		StringBuffer sBuffer  = new StringBuffer();
		sBuffer.append("DataAppliances<")
				.append("mDeviceType").append(":").append(mDeviceType).append(",")
				.append("mDeviceID").append(":").append(mDeviceID).append(",")
				.append("mDeviceProtocol").append(":").append(mDeviceProtocol).append(",")
				.append("mDeviceSubType").append(":").append(mDeviceSubType)
				.append(super.toString())
				.append(">");
		return sBuffer.toString();
	}
	
}
