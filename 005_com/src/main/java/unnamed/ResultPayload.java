/*
 * Encodes a call result as a result code byte, a length-prefixed session id, a length-prefixed
 * device id, and a four-byte length followed by the result data. getBytes computes the exact size
 * before filling the buffer, and create reads the fields back in the same order. Zero lengths
 * decode to null strings, and null data decodes to an empty array.
 */
package unnamed;

import com.alibaba.wsf.common.IPayload;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class ResultPayload implements IPayload {

	private int resultCode;
	private String sessionId;
	private byte[] resultData;
	private String deviceId;

	public ResultPayload(int resultCode) {
		this(resultCode, null, null, null);
	}

	public ResultPayload(int resultCode, String sessionId, String deviceId,
			byte[] resultData) {
		super();
		this.resultCode = resultCode;
		this.sessionId = sessionId;
		this.resultData = resultData;
		this.deviceId = deviceId;
	}

	
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	
	public void setResultData(byte[] resultData) {
		this.resultData = resultData;
	}

	@Override
	public byte[] getBytes(String charset) {
		try{
			// The 2 covers the result code and the session length byte; the later additions count
			// the device length byte and the four-byte data length.
			int size = 2; byte[] sessionIdBytes =null;
			if(this.sessionId!=null){
				sessionIdBytes = this.sessionId.getBytes(charset);
				size = size +sessionIdBytes.length;
			}
			size = size+1;
			byte[] deviceIdBytes = null;
			if(this.deviceId!=null){
				deviceIdBytes = this.deviceId.getBytes(charset);
				size  = size +deviceIdBytes.length;
			}
			size = size+4;
	
			if (this.resultData != null) {
				size = size + this.resultData.length;
			}
	
			ByteBuffer byteBuffer = ByteBuffer.allocate(size);
			// Only the low eight bits of the code are kept, and create masks with 0xFF, so codes 0
			// to 255 survive a round trip.
			byteBuffer.put((byte) this.resultCode);
			if(null!=sessionIdBytes){
				byteBuffer.put((byte)sessionIdBytes.length);
				byteBuffer.put(sessionIdBytes);
			}else{
				byteBuffer.put((byte)0);
			}
			
			if(null!=deviceIdBytes){
				byteBuffer.put((byte)deviceIdBytes.length);
				byteBuffer.put(deviceIdBytes);
			}else{
				byteBuffer.put((byte)0);
			}
			
			if(resultData!=null){
				byteBuffer.putInt(this.resultData.length);
				byteBuffer.put(this.resultData);
			}else{
				byteBuffer.putInt(0);
			}
			return byteBuffer.array();
		}catch(UnsupportedEncodingException e){
			throw new IllegalArgumentException(e);
		}
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getSessionId() {
		return sessionId;
	}

	public byte[] getResultData() {
		return resultData;
	}
	
	
	
	public static ResultPayload create(byte[] payload,String charset){
		try{
			ByteBuffer buffer = ByteBuffer.wrap(payload);
			int resultCode  = buffer.get() & 0xFF;
			byte sessionLen  =  buffer.get();
			String sessionId = null;
			if(sessionLen>0){
				byte[] sessionBytes = new byte[sessionLen];
				buffer = buffer.get(sessionBytes);
				sessionId = new String(sessionBytes,charset);
			}
			String deviceId = null;
			byte deviceLen = buffer.get();
			if(deviceLen>0){
				byte[] deviceBytes = new byte[deviceLen];
				buffer = buffer.get(deviceBytes);
				deviceId = new String(deviceBytes,charset);
			}
			int byteSize = buffer.getInt();
			// A negative length, or one that runs past the end of the buffer, throws before any
			// array is allocated.
			if(byteSize<0||byteSize>buffer.remaining()){
				throw new BufferUnderflowException();
			}
			// A zero length yields an empty array rather than null, so null and empty data decode
			// the same.
			byte[] data = new byte[byteSize];
			buffer.get(data);
			return new ResultPayload(resultCode, sessionId,deviceId, data);
		}catch(UnsupportedEncodingException e){
			throw new IllegalArgumentException(e);
		}
		
	}
}
