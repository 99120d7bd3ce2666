/*
 * Handles the reply to the Wi-Fi mode switch request. When the reply body reports mode 2, the step
 * succeeds, the TCP and broadcast managers are reset, and the flow moves to CONNECT_ROUTER_AP. Any
 * other mode ends the flow with SWIFT_AP_TO_STA_FAILED. Every failure retries SWIFT_AP_TO_STA, and
 * a TCP send timeout is reported under that same failure code.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetSwitchWifiModeResponse;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;

class SwitchWifiModeCallback implements BindCallBack<Bundle> {
	final ConfigureManager configureManager;

	SwitchWifiModeCallback(ConfigureManager configureManager) {
		this.configureManager = configureManager;
	}

	@Override
	public void onSuccess(Bundle rb) {
		DataMessageAppliances response = (DataMessageAppliances) rb
				.getSerializable("data");
		LogUtil3.d("ConfigureManager", "swift ap to sta success : response = "
				+ response.toString());
		DataBodyNetSwitchWifiModeResponse mDataBody = (DataBodyNetSwitchWifiModeResponse) response.mDataBody;
		if (mDataBody.mode == 2) {
			configureManager.notifyStepSuccess();
			// Resetting the TCP manager before the router step closes its open channel and removes
			// any pending timeout or reply messages from its handler.
			TcpManagerImpl.getInstance().reset(null);
			BroadcastManager.getInstance().reset(null);
			configureManager.step = ConfigureStep.CONNECT_ROUTER_AP;
			configureManager.runStep();
		} else {
			LogUtil3.e("ConfigureManager", "write wifi configure failed : mode = "
					+ (int) mDataBody.mode);
			configureManager.notifyFailure(BindErrorCode.SWIFT_AP_TO_STA_FAILED.getErrorCode());
		}

	}

	@Override
	public void onFailure(int errorCode, Bundle rb) {
		LogUtil3.e("ConfigureManager", "write deviceId failed");
		if (errorCode == BindErrorCode.TCP_SEND_TIMEOUT.getErrorCode()) {
			configureManager.step = ConfigureStep.SWIFT_AP_TO_STA;
			configureManager.retryStep(BindErrorCode.SWIFT_AP_TO_STA_FAILED.getErrorCode());
		} else {
			configureManager.step = ConfigureStep.SWIFT_AP_TO_STA;
			configureManager.retryStep(errorCode);
		}
	}

}
