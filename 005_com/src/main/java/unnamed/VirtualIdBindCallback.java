/*
 * Handles the reply to the follow-up bind request. On success, it builds a device carrying the
 * returned virtual id and third model, then starts a scan with a count of 1 that ends in
 * ScanDoneCallback. On failure, a scan is still started, ending in ScanFailedCallback with the
 * bind error.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.Device;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.pnf.dex2jar0;

class VirtualIdBindCallback implements BindCallBack<Bundle> {
	final OwnerBindCallback parent;
	final Device device;

	VirtualIdBindCallback(OwnerBindCallback parent, Device device) {
		super();
		this.parent = parent;
		this.device = device;
	}

	@Override
	public void onSuccess(final Bundle bundle) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// The local variable shadows the field, and the field's device is passed as the base for
		// the new one.
		final Device device = new Device(this.device,
				bundle.getString("virtualId"));
		device.setThirdModel(bundle.getString("thirdModel"));

		// 绑定成功后，获取周围可用AP
		BindWifiManager.getInstance().startScan(new ScanDoneCallback(this, device),
				1, null);
	}

	@Override
	public void onFailure(final int errorCode, final Bundle bundle) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// 绑定请求失败后仍扫描一次周围AP，扫描结束后再回调失败
		BindWifiManager.getInstance().startScan(new ScanFailedCallback(this, errorCode, bundle),
				1, null);
	}
}
