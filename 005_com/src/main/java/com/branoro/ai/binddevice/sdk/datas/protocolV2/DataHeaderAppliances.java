/*
 * Adds a message type and a message ID to the appliance identity fields, forming the header part
 * of a message. Constructors that take fewer arguments fill the rest with defaults. The message ID
 * and the protocol and sub-model fields become 0, and the device ID becomes null when it is not
 * passed.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

public class DataHeaderAppliances extends DataAppliances implements IDataHeaderAppliances {
	public static final String NAME = "DataHeaderAppliances";

	public static final String MESSAGE_ID = "DataHeaderAppliances_MessageId";
	public static final String MESSAGE_TYPE = "DataHeaderAppliances_MessageType";

	public short mMessageType;
	public int mMessageId;

	/**
	 * Calls the no-argument DataAppliances constructor implicitly, so every field starts at 0 or
	 * null.
	 */
	public DataHeaderAppliances() {
	}

	public DataHeaderAppliances(byte deviceType, String deviceId, byte deviceProtocol, short deviceSubType, short messageType, int messageId) {
		super(deviceType, deviceId, deviceProtocol, deviceSubType);
		this.mMessageType = messageType;
		this.mMessageId = messageId;
	}

	public DataHeaderAppliances(byte deviceType, String deviceId, byte deviceProtocol, short deviceSubType, short messageType) {
		super(deviceType, deviceId, deviceProtocol, deviceSubType);
		this.mMessageType = messageType;
		this.mMessageId = 0;
	}

	public DataHeaderAppliances(byte deviceType, String deviceId, short messageType) {
		super(deviceType, deviceId, (byte) 0, (short) 0);
		this.mMessageType = messageType;
		this.mMessageId = 0;
	}

	public DataHeaderAppliances(byte deviceType, short messageType) {
		super(deviceType, null, (byte) 0,(short) 0);
		this.mMessageType = messageType;
		this.mMessageId = 0;
	}

	/**
	 * Copies all six header fields through the full constructor. DataMessageAppliances uses it to
	 * build a message from an existing header.
	 */
	public DataHeaderAppliances(DataHeaderAppliances dataHeaderAppliances) {
		this(dataHeaderAppliances.mDeviceType,
				dataHeaderAppliances.mDeviceID,
				dataHeaderAppliances.mDeviceProtocol,
				dataHeaderAppliances.mDeviceSubType,
				dataHeaderAppliances.mMessageType,
				dataHeaderAppliances.mMessageId);
	}

	@Override
	public String toString() {
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append("DataHeaderAppliances<")
				.append("mMessageType").append(":").append(this.mMessageType)
				.append("mMessageId").append(":").append(this.mMessageId)
				.append(super.toString()).append(">");
		return sBuffer.toString();
	}

}
