/*
 * Supplies a single shared payload with no body: getBytes returns null, and the holder class
 * builds the instance the first time getInstance is called.
 */
package unnamed;

import com.alibaba.wsf.common.IPayload;

public class EmptyPayload implements IPayload {

	static class InstanceHolder{
		private static final EmptyPayload instance = new EmptyPayload();
	}
	
	public static EmptyPayload getInstance(){
		return InstanceHolder.instance;
	}
	
	@Override
	public byte[] getBytes(String charset) {
		return null;
	}

}
