/*
 * Encodes a LAN broadcast body as three parts: the device type byte, one byte holding the SSID's
 * encoded length, then the SSID bytes. The length byte is taken from mSSID, not from mSSIDLength,
 * and mFrequency is not encoded.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

public class DataBodyNetLanBroadcastRequest extends DataBodyNetAppliances{
	
	private static final long serialVersionUID = 1213271632483225011L;
	
	public static final long SEND_FREQUENCY = 5000L;//定时发送时间间隔
	public static final int LENGTH_DEVICE_TYPE = 1;//设备类型长度
	public static final int LENGTH_SSID_SIZE = 1;//SSID大小指示
	
	public long mFrequency = SEND_FREQUENCY;
	public byte mDeviceType;
	public byte mSSIDLength;
	public String mSSID;

	@Override
	public byte[] toBytes() {
		byte[] data;
		// Example: SSID "abc" gives {type, 3, 'a', 'b', 'c'}, and a null SSID gives {type, 0}.
		// data[0] is set after the branch so that both sizes get the type.
		if(this.mSSID != null){
			data = new byte[this.mSSID.getBytes().length + 2];
			data[1] = (byte) this.mSSID.getBytes().length;
			System.arraycopy(this.mSSID.getBytes(), 0, data, 2, this.mSSID.getBytes().length);
		}else{
			data = new byte[2];
			data[1] = 0;
		}
		data[0] = this.mDeviceType;
		return data;
	}

	@Override
	public DataBodyAppliances toObject(byte[] bytes) {
		return null;
	}
	
	@Override
	public String toString() {
		StringBuffer sBuffer  = new StringBuffer();
		sBuffer.append("DataBodyNetLanBroadcastRequest<")
				.append("mFrequency").append(":").append(mFrequency)
				.append("mDeviceType").append(":").append(mDeviceType)
				.append("mSSIDLength").append(":").append(mSSIDLength)
				.append("mSSID").append(":").append(mSSID)
				.append(super.toString())
				.append(">");
		return sBuffer.toString();
	}
}
