/*
 * Decodes a fixed 40-byte router body: a 6-byte ID, a type flag, an SSID length byte, the SSID,
 * and the remaining bytes as reserve text. Input of any other length returns null. mSSID is set
 * only when the length byte is between 1 and 32.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

public class DataBodyNetLanRouterRequest extends DataBodyNetAppliances{
	
	private static final long serialVersionUID = 1213271632483225011L;
	
	public static final int LENGTH_ROUTER_ID = 6;//路由器ID长度
	public static final int LENGTH_TYPE_FLAG = 1;
	public static final int LENGTH_SSID_SIZE = 1;//SSID大小指示
	public static final int LENGTH_TOTAL = 40;
	
	public String mRouterID;
	public byte mTypeFlag;
	public byte mSSIDLength;
	public String mSSID;
	public String mReserve;

	/**
	 * 报文格式：
	 * ID:	6个字节(ASCII) 
	 * FG:	1个字节 类型标志位
	 * SL:	1个字节(ASCII) SSID长度
	 * SSID:0-xx个字节
	 * FM:	xx个字节
	 */
	
	@Override
	public byte[] toBytes() {
		return null;
	}

	@Override
	public DataBodyAppliances toObject(byte[] bytes) {
		if(bytes != null && bytes.length == LENGTH_TOTAL){
			this.mRouterID = new String(bytes, 0, LENGTH_ROUTER_ID);
			this.mTypeFlag = bytes[LENGTH_ROUTER_ID];
			this.mSSIDLength = bytes[LENGTH_ROUTER_ID + LENGTH_TYPE_FLAG];
			if(this.mSSIDLength > 0 && this.mSSIDLength <= 32){
				this.mSSID = new String(bytes, LENGTH_ROUTER_ID + LENGTH_TYPE_FLAG + LENGTH_SSID_SIZE, this.mSSIDLength);
			}
			
			// The reserve is whatever follows the SSID within the 32 bytes after offset 8.
			// Example: SSID length 10 reads the SSID from bytes 8 to 17 and 22 reserve bytes from
			// 18 to 39. The reserve is read only when the length is 0 to 31.
			int reserveLength = 32 - this.mSSIDLength;
			if(reserveLength > 0 && reserveLength <= 32){
				this.mReserve = new String(bytes, LENGTH_TOTAL - reserveLength, reserveLength);
			}
			return this;
		}
		
		return null;
	}
}
