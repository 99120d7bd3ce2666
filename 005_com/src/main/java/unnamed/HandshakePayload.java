/*
 * Encodes a session id, a device id and an optional heartbeat interval as length-prefixed strings
 * followed by a flag byte, and decodes the same layout. The secret key is held in memory but
 * getBytes never writes it, so create always rebuilds it as null. A null or empty string is
 * written as a zero length and decodes back to null.
 */
package unnamed;

import com.alibaba.wsf.common.IPayload;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class HandshakePayload implements IPayload {

	private String sessionId;
	private String deviceId;
	private String secretKey;
	private int heartbeatInterval;
	
	public HandshakePayload(String sessionId, String deviceId,
			String secretKey, int heartbeat) {
		super();
		this.deviceId = deviceId;
		this.secretKey = secretKey;
		this.sessionId = sessionId;
		this.heartbeatInterval = heartbeat;
	}
	
	public String getSessionId() {
		return sessionId;
	}

	
	public String getDeviceId() {
		return deviceId;
	}

	
	public String getSecretKey() {
		return secretKey;
	}

	
	public int getHeartbeatInterval() {
		return heartbeatInterval;
	}

	@Override
	public byte[] getBytes(String charset) {
		try{
			// Each string adds a length byte plus its encoded bytes; with both ids null and no
			// heartbeat, the total is 3 bytes.
			byte[] sessionIdBytes = null; int size = 1;
			if(this.sessionId!=null){
				sessionIdBytes = this.sessionId.getBytes(charset);
				size = size+(1+sessionIdBytes.length);
			}else{
				size = size+1;
			}
	
			byte[] deviceIdBytes = null;
			if(this.deviceId!=null){
				deviceIdBytes = deviceId.getBytes(charset);
				size = size+(1+deviceIdBytes.length);
			}else{
				size = size+1;
			}
			
			// the initial size already counts the heartbeat flag byte
			if(this.heartbeatInterval!=0){
				size = size + 1;
			}
			
			ByteBuffer byteBuffer = ByteBuffer.allocate(size);
			if(sessionIdBytes!=null){
				byteBuffer.put((byte)sessionIdBytes.length);
				byteBuffer.put(sessionIdBytes);
			}else{
				byteBuffer.put((byte)0);
			}
			if(deviceIdBytes!=null){
				byteBuffer.put((byte)deviceIdBytes.length);
				byteBuffer.put(deviceIdBytes);
			}else{
				byteBuffer.put((byte)0);
			}
			
			if(this.heartbeatInterval!=0){
				byteBuffer.put((byte)1);
				// Only the low byte of the interval is written, so only values 1 to 255 come back
				// unchanged from create.
				byteBuffer.put((byte) heartbeatInterval);
			}else{
				byteBuffer.put((byte)0);
			}
			return byteBuffer.array();
		}catch(UnsupportedEncodingException e){
			throw new IllegalArgumentException(e);
		}
	}
	
	
	public  static HandshakePayload create(byte[] payload,String charset){
		try{
			ByteBuffer buffer = ByteBuffer.wrap(payload);
			String sessionId = null;
			byte sessionLen =  buffer.get();
			if(sessionLen>0){
				byte[] sessionBytes = new byte[sessionLen];
				buffer= buffer.get(sessionBytes);
				sessionId = new String(sessionBytes,charset);
			}
			String deviceId=null;
			byte deviceLen = buffer.get();
			if(deviceLen>0){
				byte[] deviceBytes = new byte[deviceLen];
				buffer = buffer.get(deviceBytes);
				deviceId = new String(deviceBytes,charset);
			}
			// bit 0 of the flag byte marks a following heartbeat interval byte
			int identifier = buffer.get()&0x01;
			// The byte is masked with 0xFF when passed on, so a written 200 decodes as 200 rather
			// than -56.
			byte heartBeatInterval = identifier==1?buffer.get():0;
			return new HandshakePayload(sessionId, deviceId,null, heartBeatInterval & 0xFF);
		}catch(UnsupportedEncodingException e){
			throw new IllegalArgumentException(e);
		}
	}
}
