/*
 * Abstract base for message bodies: each subclass encodes itself with toBytes and fills its fields
 * from received bytes with toObject.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

public abstract class DataBodyAppliances extends Data{
	
	public static final String NAME = "DataBodyAppliances";

	@Override
	public String toString() {
		StringBuffer sBuffer  = new StringBuffer();
		sBuffer.append("DataBodyAppliances<")
				.append(super.toString())
				.append(">");
		return sBuffer.toString();
	}
	
	public abstract byte[] toBytes();
	public abstract DataBodyAppliances toObject(byte[] bytes);
}
