/*
 * Encodes a fixed 40-byte reply: a user ID right-aligned in 6 bytes, the type flag at offset 6,
 * the user name's encoded length at offset 7, the name from offset 8, and reserve text straight
 * after the name. Bytes that nothing writes stay zero.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

public class DataBodyNetLanRouterResponse extends DataBodyNetAppliances{
	@Override
	public byte[] toBytes(){
		byte[] data = new byte[LENGTH_TOTAL];
		
		if(this.mUserID != null && this.mUserID.length() <= 6){
			// Right-aligns the ID, so "abc" lands in bytes 3 to 5 with zeros before it. An ID
			// longer than 6 characters is left out.
			System.arraycopy(this.mUserID.getBytes(), 0, data, LENGTH_USER_ID - this.mUserID.length(), this.mUserID.length());
		}
		data[LENGTH_USER_ID] = this.mTypeFlag;
		
		if(this.mUserName != null && this.mUserName.length() > 0){
			// The length byte counts the encoded bytes, matching the copy below.
			data[LENGTH_USER_ID + LENGTH_TYPE_FLAG] = (byte) this.mUserName.getBytes().length;
		}else{
			data[LENGTH_USER_ID + LENGTH_TYPE_FLAG] = 0;
		}
		
		if(this.mUserName != null){
			System.arraycopy(this.mUserName.getBytes(), 0, data, LENGTH_USER_ID + LENGTH_TYPE_FLAG + LENGTH_USER_NAME_SIZE, this.mUserName.getBytes().length);
		}
		
		if(this.mReserve != null){
			// The reserve offset reuses the length byte just written. For example, the name "home"
			// puts 4 at offset 7, the name at bytes 8 to 11 and the reserve from byte 12.
			System.arraycopy(this.mReserve.getBytes(), 0, data, LENGTH_USER_ID + LENGTH_TYPE_FLAG + LENGTH_USER_NAME_SIZE + data[LENGTH_USER_ID + LENGTH_TYPE_FLAG], this.mReserve.getBytes().length);
		}
		
		return data;
	}

	@Override
	public DataBodyNetLanBroadcastResponse toObject(byte[] bytes) {
		return null;
	}
	
	public static final int LENGTH_USER_ID = 6;//用户ID长度
	public static final int LENGTH_TYPE_FLAG = 1;
	public static final int LENGTH_USER_NAME_SIZE = 1;//用户名大小指示
	public static final int LENGTH_TOTAL = 40;
	
	public byte mTypeFlag;
	public String mUserID;
	public String mUserName;
	public String mReserve;

	private static final long serialVersionUID = -4853148886358801337L;
}
