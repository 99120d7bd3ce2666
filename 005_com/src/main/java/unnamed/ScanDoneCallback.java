/*
 * Closes a successful bind flow after the final Wi-Fi scan. When the scan succeeds, the device
 * built in the earlier step is handed to the manager's bind callback, if one is set, and the
 * manager's pending tasks are then cleaned.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.Device;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;
import com.pnf.dex2jar0;

class ScanDoneCallback implements BindCallBack<Bundle> {
	final PostDeviceCallback parent;
	final Device device;

	ScanDoneCallback(PostDeviceCallback parent, Device device) {
		super();
		this.parent = parent;
		this.device = device;
	}

	@Override
	public void onSuccess(final Bundle bundle) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// The bind callback is optional. When it is null the device is not delivered, but the
		// cleanup below still runs.
		if (BindDeviceManager.getBindCallBack(parent.parent.parent.parent.parent.manager) != null) {
			BindDeviceManager.getBindCallBack(parent.parent.parent.parent.parent.manager).onSuccess(
					device);
		}
		// Cleanup comes last and runs whether or not a bind callback was set.
		BindDeviceManager.cleanTasks(parent.parent.parent.parent.parent.manager);
	}

	@Override
	public void onFailure(final int errorCode, final Bundle bundle) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (BindDeviceManager.getBindCallBack(parent.parent.parent.parent.parent.manager) != null) {
			BindDeviceManager.getBindCallBack(parent.parent.parent.parent.parent.manager).onSuccess(
					device);
		}
		BindDeviceManager.cleanTasks(parent.parent.parent.parent.parent.manager);
	}

}
