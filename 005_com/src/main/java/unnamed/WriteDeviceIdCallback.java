/*
 * Reads the reply that TcpManagerImpl delivers under the "data" key and copies the message's
 * mDeviceID onto configureManager.device before the flow continues.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;

/**
 * Drives the write-device-id step of the configure flow. On success it advances to
 * GET_AO_INFORMATION. A failure retries the step, a TCP send timeout under its own timeout code.
 */
class WriteDeviceIdCallback implements BindCallBack<Bundle> {
	final ConfigureManager configureManager;

	WriteDeviceIdCallback(ConfigureManager configureManager) {
		this.configureManager = configureManager;
	}

	@Override
	public void onSuccess(Bundle resultBundle) {
		DataMessageAppliances response = (DataMessageAppliances) resultBundle
				.getSerializable("data");
		LogUtil3.d("ConfigureManager", "write deviceID success : deviceID="
				+ response.mDeviceID + "\nresponse = " + response.toString());
		// The id is stored before notifyStepSuccess and runStep, so both run with the new id
		// already on device.
		configureManager.device.mDeviceId = response.mDeviceID;
		configureManager.notifyStepSuccess();
		configureManager.step = ConfigureStep.GET_AO_INFORMATION;
		configureManager.runStep();
	}

	@Override
	public void onFailure(int errorCode, Bundle resultBundle) {
		// resultBundle is logged with toString, so this path expects a non-null bundle from every
		// failure caller.
		LogUtil3.e("ConfigureManager", "write deviceId failed : " + resultBundle.toString());
		// Example: a TCP_SEND_TIMEOUT failure reaches retryStep as WRITE_DEVICE_ID_TIMEOUT, while
		// any other code reaches it unchanged; both cases retry the same step.
		if (errorCode == BindErrorCode.TCP_SEND_TIMEOUT.getErrorCode()) {
			configureManager.step = ConfigureStep.WRITE_DEVICE_ID;
			configureManager.retryStep(BindErrorCode.WRITE_DEVICE_ID_TIMEOUT.getErrorCode());
		} else {
			configureManager.step = ConfigureStep.WRITE_DEVICE_ID;
			configureManager.retryStep(errorCode);
		}
	}
}
