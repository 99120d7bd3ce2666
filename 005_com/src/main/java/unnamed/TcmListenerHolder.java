/*
 * Keeps one PushListener in an eagerly created singleton whose private constructor prevents other
 * instances; the listener is null until set, and each set replaces the previous one.
 */
package unnamed;

import com.alibaba.tcms.PushListener;

public class TcmListenerHolder {

	/**
	 * 消息推送事件监听器
	 */
	private PushListener tcmListener;
	
	private static TcmListenerHolder instance = new TcmListenerHolder();
	
	private TcmListenerHolder() {}
	
	public static TcmListenerHolder getInstance() {
		return instance;
	}

	/**
	 * @return the tcmListener
	 */
	public PushListener getTcmListener() {
		return tcmListener;
	}

	/**
	 * @param tcmListener
	 *            the tcmListener to set
	 */
	public void setTcmListener(PushListener tcmListener) {
		this.tcmListener = tcmListener;
	}
	
}
