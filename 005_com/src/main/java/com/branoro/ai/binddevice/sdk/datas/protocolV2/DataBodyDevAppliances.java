/*
 * Base for device-side bodies keyed by a one-byte command type, plus a static registry that maps a
 * command type to the class name of its body. getBody looks the type up and returns null when it
 * is not registered. Otherwise it casts to this type the object that ReflectHelper.getObject
 * returns for that name. The base encoding is a single zero byte, and the base toObject returns
 * the object unchanged.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

import android.util.SparseArray;

import unnamed.ReflectHelper;

public class DataBodyDevAppliances extends DataBodyAppliances implements IDataBodyDevAppliances{
	
	public static final String NAME = "DataBodyDevAppliances";
	public static final String COMMAND_TYPE = "DataBodyDevAppliances_CommandType";
	
	/**
	 * 指令类型
	 */
	public byte mCommandType;
	/**
	 * Side storage reached only through setBytes and getBytes; toBytes and toObject neither read
	 * nor write it.
	 */
	private byte [] bytes;

	public DataBodyDevAppliances() {
		super();
	}

	public DataBodyDevAppliances(byte commandType) {
		super();
		mCommandType = commandType;
	}

	@Override
	public String toString() {
		StringBuffer sBuffer  = new StringBuffer();
		sBuffer.append("DataBodyDevAppliances<")
			   .append("mCommandType").append(mCommandType)
				.append(super.toString())
				.append(">");
		return sBuffer.toString();
	}
	
	@Override
	public byte[] toBytes(){
		return new byte[]{0x00};
	}
	
	@Override
	public DataBodyDevAppliances toObject(byte[] bytes) {
		return this;
	}
	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}
	/**
	 * Declared above the static block so the array exists before the block's putBody calls run,
	 * because static initializers execute in source order.
	 */
	private static SparseArray<String> bodyClasses = new SparseArray<String>();

	public static void putBody(int commandType, String className) {
		bodyClasses.put(commandType, className);
	}
	
	static {
		// DataBodyDevGetDevSNResponse
		putBody(7, "com.branoro.ai.binddevice.sdk.datas.protocolV2." + "DataBodyDevGetDevSNResponse");
		
		// DataBodyDevGetInformationResponse
		putBody(-96, "com.branoro.ai.binddevice.sdk.datas.protocolV2." + "DataBodyDevGetInformationResponse");
	}
	
	public static DataBodyDevAppliances getBody(int commandType) {
		String cls = bodyClasses.get(commandType);
		
		if (cls == null) {
			return null;
		}
		
		return (DataBodyDevAppliances) ReflectHelper.getObject(cls);
	}
	
}
