/*
 * Keeps one PushTypeMessageListener in an eagerly created static instance; the field is null until
 * set, and each set replaces the previous listener.
 */
package unnamed;

import com.alibaba.tcms.PushTypeMessageListener;

public class PushTypeListenerHolder {
	private PushTypeMessageListener pushTypeMessageListener;
	private static PushTypeListenerHolder instance = new PushTypeListenerHolder();
	
	public static PushTypeListenerHolder getInstance() {
		return instance;
	}
	
	public PushTypeMessageListener getPushTypeMessageListener() {
		return this.pushTypeMessageListener;
	}
	
	public void setPushTypeMessageListener(PushTypeMessageListener pushTypeMessageListener_) {
		this.pushTypeMessageListener = pushTypeMessageListener_;
	}
}
