/*
 * Relays the outcome of an access point connection to the wrapped callback without change, passing
 * success and failure, with the error code and bundle, straight through.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

class ConnectResultForwarder implements BindCallBack<Void> {
	final BindWifiManager manager;
	final BindCallBack callback;

	ConnectResultForwarder(BindWifiManager manager, BindCallBack callback) {
		super();
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(final Void t) {
		this.callback.onSuccess(t);
	}

	@Override
	public void onFailure(final int errorCode, final Bundle bundle) {
		this.callback.onFailure(errorCode, bundle);
	}

}
