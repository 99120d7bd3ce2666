/*
 * Completion callback for a type manager reset. Success only writes a debug log line, and nothing
 * reaches any caller.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;
import com.pnf.dex2jar0;

public class TypeManagerResetCallback implements BindCallBack<Void> {
	final BindDeviceManager manager;

	public TypeManagerResetCallback(BindDeviceManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onSuccess(Void t) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		Logger2.d("BindDeviceManager", "TypeManager reset success");
	}

	/**
	 * Errors are dropped without logging or forwarding, so a failed reset goes unnoticed.
	 */
	@Override
	public void onFailure(int errorCode, Bundle bundle) {}

}
