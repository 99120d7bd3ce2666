/*
 * Encodes an optional secret key as a single length byte followed by its bytes in the given
 * charset, and decodes it back. A null or empty key is written as a lone zero byte and decodes to
 * null.
 */
package unnamed;

import com.alibaba.wsf.common.IPayload;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class SecretKeyPayload implements IPayload {
	
	private String secretKey;
	
	public SecretKeyPayload(String secretKey) {
		super();
		this.secretKey = secretKey;
	}

	
	public String getSecretKey() {
		return secretKey;
	}


	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}


	@Override
	public byte[] getBytes(String charset) {
		try{
			// For key "abc" in a one-byte-per-character charset the result is 4 bytes: the length
			// 3, then the three characters.
			byte[] secretKeyBytes = null; int size = 1;
			 if(this.secretKey!=null){
				 secretKeyBytes = this.secretKey.getBytes(charset);
				 size = size +secretKeyBytes.length;
			 }
			 ByteBuffer buffer = ByteBuffer.allocate(size);
			 if(secretKeyBytes!=null){
				 buffer.put((byte)secretKeyBytes.length);
				 buffer.put(secretKeyBytes);
			 }else{
				 buffer.put((byte)0);
			 }
			 return buffer.array();
		}catch(UnsupportedEncodingException e){
			throw new IllegalArgumentException(e);
		}
		
	}

	public static SecretKeyPayload create(byte[] payload,String charset){
		try{
			ByteBuffer buffer = ByteBuffer.wrap(payload);
			String  secretKey = null;
			byte secretLen = buffer.get();
			// A length byte above 127 reads as negative and is handled like zero, leaving the key
			// null.
			if(secretLen>0){
				byte[] secretBytes = new byte[secretLen];
				buffer.get(secretBytes);
				secretKey = new String(secretBytes,charset);
			}
			return new SecretKeyPayload(secretKey);
		}catch(UnsupportedEncodingException e){
			throw new IllegalArgumentException(e);
		}
	}

}
