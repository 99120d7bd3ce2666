/*
 * Base for network-side bodies, with a static registry that maps a message type to the class name
 * of its body. Message types are int keys. getBody returns null for a type that is not registered;
 * otherwise it casts to this type the object that ReflectHelper.getObject returns for the name.
 * Registering a type again replaces its earlier class name. The base encoding is one zero byte,
 * and the base toObject returns the object unchanged.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

import android.util.SparseArray;

import unnamed.ReflectHelper;

public class DataBodyNetAppliances extends DataBodyAppliances implements IDataHeaderAppliances {
	public static final String NAME = "DataBodyNetAppliances";
	
	@Override
	public String toString() {
		StringBuffer sBuffer  = new StringBuffer();
		sBuffer.append("DataBodyNetAppliances<")
				.append(super.toString())
				.append(">");
		return sBuffer.toString();
	}
	
	@Override
	public byte[] toBytes(){
		return new byte[1];
	}
	
	@Override
	public DataBodyAppliances toObject(byte[] bytes) {
		return this;
	}
	
	/**
	 * Must stay above the static block: static initializers run in source order, and putBody needs
	 * the array to exist.
	 */
	private static SparseArray<String> bodyClasses = new SparseArray<String>();

	public static void putBody(int messageType, String className) {
		bodyClasses.put(messageType, className);
	}

	public static DataBodyNetAppliances getBody(int messageType) {
		String className = bodyClasses.get(messageType);
		if (className == null) {
			return null;
		}
		return (DataBodyNetAppliances) ReflectHelper.getObject(className);
	}
	static {
		putBody(-32664, "com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetConfigWifiResponse");
		putBody(-32639, "com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetSwitchWifiModeResponse");
		putBody(-32646, "com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetLanBroadcastResponse");
		// A second key for the class already registered under -32646, so getBody returns a
		// DataBodyNetLanBroadcastResponse for either message type.
		putBody(122, "com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetLanBroadcastResponse");
		putBody(176, "com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetLanRouterRequest");
		putBody(-32622, "com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetLanRouterResponse");
		putBody(-32701, "com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetAssignDevIDResponse");
	}
}
