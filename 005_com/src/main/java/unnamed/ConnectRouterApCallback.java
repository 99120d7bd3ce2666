/*
 * Moves the configure flow on after the router connection attempt. Success reports the step and
 * continues with FIND_DEVICE_IN_ROUTER; a failure either falls back to ENABLE_WIFI or ends the
 * flow.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;

class ConnectRouterApCallback implements BindCallBack<Void> {
	final ConfigureManager configureManager;

	ConnectRouterApCallback(ConfigureManager configureManager) {
		this.configureManager = configureManager;
	}

	@Override
	public void onSuccess(Void result) {
		LogUtil3.d("ConfigureManager", "connect router ap success");
		configureManager.notifyStepSuccess();
		configureManager.step = ConfigureStep.FIND_DEVICE_IN_ROUTER;
		configureManager.runStep();
	}

	@Override
	public void onFailure(int errorCode, Bundle rb) {
		LogUtil3.e("ConfigureManager", "connect router ap failed :" + rb.toString());
		// Only a disabled Wi-Fi error is retried, and it restarts from ENABLE_WIFI. Any other code
		// ends the flow through notifyFailure.
		if (errorCode == BindErrorCode.WIFI_DISABLED.getErrorCode()) {
			configureManager.step = ConfigureStep.ENABLE_WIFI;
			configureManager.retryStep(errorCode);
		} else {
			configureManager.notifyFailure(errorCode);
		}
	}
}
