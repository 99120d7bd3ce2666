package com.zalnolio.smartsdk.a;

import com.zalnolio.smartsdk.bean.BrokerReceiveServerBean;

public interface ServerMessageListener {
	public void onServerMessage(BrokerReceiveServerBean loginServerBean);
	/**
	 * this interface used for getting login broker error
	 */
	public void onBrokerError(int i);
}
