/*
 * Closes a failed bind flow after the final Wi-Fi scan. The error is delivered to the manager's
 * bind callback, if one is set, and the manager's tasks are then cleaned.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;
import com.pnf.dex2jar0;

//最终的回调设备绑定回调
class ScanFailedCallback implements BindCallBack<Bundle> {
	final PostDeviceCallback parent;
	final int errorCode;
	final Bundle errorBundle;

	ScanFailedCallback(PostDeviceCallback parent, int errorCode, Bundle errorBundle) {
		super();
		this.parent = parent;
		this.errorCode = errorCode;
		this.errorBundle = errorBundle;
	}

	/**
	 * A successful scan still reports failure, using the error code and bundle saved from the bind
	 * request rather than the scan's bundle.
	 */
	@Override
	public void onSuccess(final Bundle bundle) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (BindDeviceManager.getBindCallBack(parent.parent.parent.parent.parent.manager) != null) {
			BindDeviceManager.getBindCallBack(parent.parent.parent.parent.parent.manager).onFailure(
					errorCode, errorBundle);
		}
		BindDeviceManager.cleanTasks(parent.parent.parent.parent.parent.manager);
	}

	/**
	 * If the scan itself fails, the scan's own error is reported in place of the saved bind error.
	 */
	@Override
	public void onFailure(final int errorCode, final Bundle bundle) {
		if (BindDeviceManager.getBindCallBack(parent.parent.parent.parent.parent.manager) != null) {
			BindDeviceManager.getBindCallBack(parent.parent.parent.parent.parent.manager).onFailure(
					errorCode, bundle);
		}
		BindDeviceManager.cleanTasks(parent.parent.parent.parent.parent.manager);
	}
}
