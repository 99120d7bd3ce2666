/*
 * Encodes a service call as four length-prefixed strings (service name, session id, device id,
 * secret key), then a one-byte parameter count, then each parameter as a four-byte length plus its
 * bytes. getBytes first sums the exact size, then fills a buffer in the same order that create
 * reads it back. The service name is split on dots: the first part serves as the class name and
 * the second as the method name.
 */
package unnamed;

import com.alibaba.wsf.common.IPayload;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InvocationPayload implements IPayload {

	private final String serviceName;
	private String sessionId;
	private String deviceId;
	private String secretKey;
	private List<byte[]> params;

	public InvocationPayload(String serviceName) {
		this(serviceName, null, null, null,
				null);
	}

	public InvocationPayload(String serviceName, String sessionId, String deviceId,String secretKey,
			List<byte[]> params) {
		super();
		this.serviceName = serviceName;
		this.sessionId = sessionId;
		this.deviceId = deviceId;
		this.secretKey = secretKey;
		// A null list is replaced by an empty list, so getBytes can loop over params without a
		// null check.
		if(params==null){
			this.params=  Collections.emptyList();
		}else{
			this.params = params;
		}
	}

	
	public String getSecretKey() {
		return secretKey;
	}

	
	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public List<byte[]> getParams() {
		return params;
	}

	public void setParams(List<byte[]> params) {
		this.params = params;
	}

	public String getServiceName() {
		return serviceName;
	}

	
	public String getClassName(){
		return null == serviceName?null:serviceName.split("\\.")[0];
	}
	
	
	public String getMethodName(){
		// Without a dot there is no method part and null is returned; for "User.login" the result
		// is "login".
		return null==serviceName||  !serviceName.contains(".")?null:serviceName.split("\\.")[1];
	}
	
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public byte[] getBytes(String charset) {
		try{
			// serviceName must be non-null here. The two extra bytes are its length prefix and the
			// session length byte, which is counted before the session bytes.
			byte[] serviceNameBytes = this.serviceName.getBytes(charset); int size = serviceNameBytes.length+1+1;
			byte[] sessionIdBytes =null;
			if(this.sessionId!=null){
				sessionIdBytes = this.sessionId.getBytes(charset);
				size = size + sessionIdBytes.length;
			}
			size = size + 1;
			byte[] deviceIdBytes = null;
			if(this.deviceId!=null){
				deviceIdBytes = this.deviceId.getBytes(charset);
				size = size +deviceIdBytes.length;
			}
			size = size +1;
			
			byte[] secretBytes = null;
			if(this.secretKey!=null){
				secretBytes = this.secretKey.getBytes(charset);
				size = size +secretBytes.length;
			}
			size= size +1;
			
			// Each parameter costs four length bytes even when null; for example, a 3-byte param
			// and a null param add 4+3+4 = 11.
			for(byte[] param : this.params){
				size = size +4;
				size = null==param?size:size+param.length;
			}
			
			ByteBuffer byteBuffer = ByteBuffer.allocate(size);
			byteBuffer.put((byte)serviceNameBytes.length);
			byteBuffer.put(serviceNameBytes);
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
			
			if(null!=secretBytes){
				byteBuffer.put((byte)secretBytes.length);
				byteBuffer.put(secretBytes);
			}else{
				byteBuffer.put((byte)0);
			}
			
			// Only the low byte of the count is written, so create reads the parameters back only
			// when there are at most 127 of them.
			byteBuffer.put((byte)params.size());
			for(byte[] param : this.params){
				if(param!=null){
					byteBuffer.putInt(param.length);
					byteBuffer.put(param);
				}else{
					byteBuffer.putInt(0);
				}
			}
			return byteBuffer.array();
		}catch(UnsupportedEncodingException e){
			throw new IllegalArgumentException(e);
		}
	}

	public static InvocationPayload create(byte[] payload,String charset){
		try{
			ByteBuffer buffer = ByteBuffer.wrap(payload);
			byte serviceNameLen = buffer.get();
			// No sign check is made on this length, so a length byte above 127 makes the array
			// allocation throw.
			byte[] serviceNameBytes  = new byte[serviceNameLen];
			buffer = buffer.get(serviceNameBytes);
			String serviceName = new String(serviceNameBytes,charset);
			String sessionId =null;
			byte sessionIdLen = buffer.get();
			if(sessionIdLen>0){
				byte[] sessionIdBytes = new byte[sessionIdLen];
				buffer = buffer.get(sessionIdBytes);
				sessionId = new String(sessionIdBytes,charset);
			}
			String deviceId = null;
			byte deviceIdLen = buffer.get();
			if(deviceIdLen>0){
				byte[] deviceIdBytes = new byte[deviceIdLen];
				buffer = buffer.get(deviceIdBytes);
				deviceId = new String(deviceIdBytes,charset);
			}
			
			String secretKey= null;
			byte secretLen = buffer.get();
			if(secretLen>0){
				byte[] secretBytes = new byte[secretLen];
				buffer = buffer.get(secretBytes);
				secretKey = new String(secretBytes,charset);
			}
			
			// A count byte of zero or less leaves params null, which the constructor turns into an
			// empty list.
			int paramSize = buffer.get();
			List<byte[]> params = null;
			if(paramSize>0){
				params = new ArrayList<byte[]>();
				for(int i=0;i<paramSize;i++){
					int paramLen  = buffer.getInt();
					// A length that is negative or longer than the bytes left is rejected before
					// allocation, so a corrupt header can't request a huge array.
					if(paramLen<0||paramLen>buffer.remaining()){
						throw new BufferUnderflowException();
					}
					// Zero-length and null params both decode as an empty array, so indices are kept.
					if(paramLen!=0){
						byte[] param = new byte[paramLen];
						buffer.get(param);
						params.add(param);
					}else{
						params.add(new byte[0]);
					}
				}
			}
			
			return new InvocationPayload(serviceName, sessionId, deviceId, secretKey,params);
		}catch(UnsupportedEncodingException e){
			throw new IllegalArgumentException(e);
		}
	}

}
