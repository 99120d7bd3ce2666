/*
 * Handles the reply to the Wi-Fi configuration write. A reply whose body result is 0 completes the
 * step and moves on to SWIFT_AP_TO_STA. Any other result ends the flow with
 * WRITE_WIFI_CONFIGURE_FAILED and is not retried. A failure callback instead retries
 * WRITE_WIFI_CONFIGURE, with a TCP send timeout mapped to WRITE_WIFI_CONFIGURE_TIMEOUT.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetConfigWifiResponse;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;

class WriteWifiConfigureCallback implements BindCallBack<Bundle> {
	final ConfigureManager configureManager;

	WriteWifiConfigureCallback(ConfigureManager configureManager) {
		this.configureManager = configureManager;
	}

	@Override
	public void onSuccess(Bundle rb) {
		DataMessageAppliances response = (DataMessageAppliances) rb
				.getSerializable("data");
		LogUtil3.d("ConfigureManager", "write wifi configure success : response = "
				+ response.toString());

		DataBodyNetConfigWifiResponse mDataBody = (DataBodyNetConfigWifiResponse) response.mDataBody;
		// A non-zero result is final. Example: a reply with result 1 calls notifyFailure and stops
		// the flow, while a send timeout with no reply goes through onFailure and repeats the
		// write.
		if (mDataBody.result == 0) {
			configureManager.notifyStepSuccess();
			configureManager.step = ConfigureStep.SWIFT_AP_TO_STA;
			configureManager.runStep();
		} else {
			LogUtil3.e("ConfigureManager",
					"write wifi configure failed : result = " + (int) mDataBody.result);
			configureManager.notifyFailure(BindErrorCode.WRITE_WIFI_CONFIGURE_FAILED
					.getErrorCode());
		}
	}

	@Override
	public void onFailure(int errorCode, Bundle rb) {
		LogUtil3.e("ConfigureManager", "write wifi configure failed ：" + rb.toString());
		if (errorCode == BindErrorCode.TCP_SEND_TIMEOUT.getErrorCode()) {
			configureManager.step = ConfigureStep.WRITE_WIFI_CONFIGURE;
			configureManager.retryStep(BindErrorCode.WRITE_WIFI_CONFIGURE_TIMEOUT
					.getErrorCode());
		} else {
			configureManager.step = ConfigureStep.WRITE_WIFI_CONFIGURE;
			configureManager.retryStep(errorCode);
		}
	}
}
