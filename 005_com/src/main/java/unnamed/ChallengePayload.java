/*
 * Encodes and decodes a fixed five-byte message: one byte of result code followed by a four-byte
 * big-endian challenge code. getBytes writes that layout and create reads it back, and neither
 * uses the charset because no text is carried.
 */
package unnamed;

import com.alibaba.wsf.common.IPayload;

import java.nio.ByteBuffer;

public class ChallengePayload implements IPayload {
	
	private int resultCode;
	private int challengeCode;
	
	public ChallengePayload(int resultCode) {
		this(resultCode,0);
	}

	public ChallengePayload(int resultCode, int challengeCode) {
		super();
		this.resultCode = resultCode;
		this.challengeCode = challengeCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	
	public int getChallengeCode() {
		return challengeCode;
	}

	
	public void setChallengeCode(int challengeCode) {
		this.challengeCode = challengeCode;
	}


	@Override
	public byte[] getBytes(String charset) {
		ByteBuffer buffer = ByteBuffer.allocate(5);
		// Only the low eight bits of resultCode are written, and create reads them back unsigned,
		// so 300 would decode as 44.
		buffer.put((byte)resultCode);
		buffer.putInt(challengeCode);
		return buffer.array();
	}

	
	public static ChallengePayload create(byte[] data,String charset){
		ByteBuffer buffer = ByteBuffer.wrap(data);
		int resultCode  = buffer.get() & 0xFF;
		int challengeCode = buffer.getInt();
		return new ChallengePayload(resultCode,challengeCode);
	}
	
}
