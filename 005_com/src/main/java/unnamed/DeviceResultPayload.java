/*
 * Carries a result code and an optional device id as a result byte, a one-byte length and the id
 * bytes in the given charset. getBytes and create mirror each other, and a zero length stands for
 * a null id.
 */
package unnamed;

import com.alibaba.wsf.common.IPayload;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class DeviceResultPayload implements IPayload {

	private int resultCode;
	private String deviceId;
	
	
	public DeviceResultPayload(int resultCode, String deviceId) {
		super();
		this.resultCode = resultCode;
		this.deviceId = deviceId;
	}
	
	
	public int getResultCode() {
		return resultCode;
	}

	
	public String getDeviceId() {
		return deviceId;
	}

	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}


	
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}


	@Override
	public byte[] getBytes(String charset) {
		try{
			// The two fixed bytes are the result code and the length; for device id "ab" in UTF-8
			// the buffer is 4 bytes.
			byte[] deviceIdBytes = null; int size = 2 ;
			if(this.deviceId!=null){
				deviceIdBytes = this.deviceId.getBytes(charset);
				size = size +deviceIdBytes.length;
			}
			ByteBuffer buffer = ByteBuffer.allocate(size);
			buffer.put((byte)this.resultCode);
			if(deviceIdBytes!=null){
				buffer.put((byte)deviceIdBytes.length);
				buffer.put(deviceIdBytes);
			}else{
				buffer.put((byte)0);
			}
			return buffer.array();
		}catch(UnsupportedEncodingException e){
			throw new IllegalArgumentException(e);
		}	
	}


	public static DeviceResultPayload create(byte[] payload,String charset){
		try{
			ByteBuffer buffer = ByteBuffer.wrap(payload);
			int resultCode = buffer.get() & 0xFF;
			byte deviceLen = buffer.get();
			String deviceId = null;
			// A zero length leaves deviceId null, and so does a length byte above 127, which reads
			// as negative.
			if(deviceLen>0){
				byte[] deviceBytes = new byte[deviceLen];
				buffer.get(deviceBytes);
				deviceId = new String(deviceBytes,charset);
			}
			return new DeviceResultPayload(resultCode, deviceId);
		}catch(UnsupportedEncodingException e){
			throw new IllegalArgumentException(e);
		}
		
	}
}
