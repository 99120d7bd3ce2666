/*
 * Handles the reply to the first bind step. From the returned device and the manager's stored bind
 * info, it builds a follow-up bind request, posts it on the manager's task executor and lets
 * VirtualIdBindCallback handle the result. On failure, the outer callback is told first, and then
 * the manager's bind state is cleared.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.Device;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;
import com.pnf.dex2jar0;

class OwnerBindCallback implements BindCallBack<Bundle> {
	final ApConnectCallBack owner;

	OwnerBindCallback(ApConnectCallBack parent) {
		super();
		this.owner = parent;
	}

	@Override
	public void onSuccess(final Bundle bundle) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		Device device = (Device) bundle.get("device");
		// If the reply has no device, or no bind info is stored, the method returns without
		// calling any callback.
		if (device != null
				&& BindDeviceManager.getBaseBindInfo(owner.parent.manager.deviceManager) != null) {
			BaseRequest bindRequest;

			// Stored info of type RequestConfig yields a DeviceBindRequest. Any other type is cast
			// to the third-party request type to build a ThirdBindRequest.
			if (BindDeviceManager.getBaseBindInfo(owner.parent.manager.deviceManager) instanceof RequestConfig) {
				bindRequest = new DeviceBindRequest(
						(RequestConfig) BindDeviceManager
								.getBaseBindInfo(owner.parent.manager.deviceManager),
						BindDeviceManager
								.getEncryptSn(owner.parent.manager.deviceManager),
						device);
			} else {
				bindRequest = new ThirdBindRequest(
						(MideaBindRequest) BindDeviceManager
								.getBaseBindInfo(owner.parent.manager.deviceManager),
						BindDeviceManager
								.getEncryptSn(owner.parent.manager.deviceManager),
						device);
			}

			BindDeviceManager
					.getTaskExecutor(owner.parent.manager.deviceManager)
					.post(bindRequest,
							new VirtualIdBindCallback(this, device));
		}
	}

	@Override
	public void onFailure(final int errorCode, final Bundle bundle) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		Logger2.e("BindDeviceManager", "bindDevice failed : " + bundle.toString());
		owner.parent.manager.callback.onFailure(errorCode, bundle);
		BindDeviceManager.clearBindDeviceState(owner.parent.manager.deviceManager);
	}
}
