/*
 * Handles each scan report while the flow looks for the configured device on the router network. A
 * report that still has remaining scans is searched for an entry whose mSN matches
 * configureManager.device. A match stops the scan, copies its id, IP and port onto the device,
 * snapshots the device into deviceInfo and resets the manager. A report with zero remaining scans,
 * or a failure, retries FIND_DEVICE_IN_ROUTER.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.BroadcastDevice;
import com.branoro.ai.binddevice.sdk.datas.Device;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;

import java.util.List;

class FindDeviceInRouterCallback implements BindCallBack<Bundle> {
	final ConfigureManager configureManager;

	FindDeviceInRouterCallback(ConfigureManager configureManager) {
		this.configureManager = configureManager;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Bundle rb) {
		List<BroadcastDevice> resultList = (List<BroadcastDevice>) rb
				.getSerializable("resultList");
		int remainTimes = rb.getInt("remainTimes");
		// When remainTimes is above zero and no serial matches, the method returns without calling
		// the manager or stopping the scan.
		if (remainTimes > 0) {
			for (BroadcastDevice broadcastDevice : resultList) {
				if (broadcastDevice.mSN.equals(configureManager.device.mSN)) {
					BroadcastManager.getInstance().stopScan();
					configureManager.device.mDeviceId = broadcastDevice.mDeviceId;
					configureManager.device.mIP = broadcastDevice.mIP;
					configureManager.device.mPort = broadcastDevice.mPort;
					LogUtil3.d("ConfigureManager", "find device in router success");
					configureManager.deviceInfo = new Device(configureManager.device);
					configureManager.notifyStepSuccess();
					configureManager.reset(null);
					return;
				}
			}
		} else {
			configureManager.step = ConfigureStep.FIND_DEVICE_IN_ROUTER;
			configureManager
					.retryStep(BindErrorCode.BROADCAST_FIND_DEVICE_IN_ROUTER_TIMEOUT.getErrorCode());
		}
	}

	@Override
	public void onFailure(int errorCode, Bundle resultBundle) {
		LogUtil3.e("ConfigureManager", "find device in router failed : "
				+ resultBundle.toString());
		configureManager.step = ConfigureStep.FIND_DEVICE_IN_ROUTER;
		configureManager.retryStep(errorCode);
	}
}
