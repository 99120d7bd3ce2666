/*
 * Handles the reply to the device information request in the configure flow. The body's sub type
 * and the message's protocol version are stored on configureManager.device, and then the flow
 * moves to WRITE_WIFI_CONFIGURE. A TCP send timeout is treated as a device that gave no answer:
 * both fields are set to 0 and the flow still goes on. Any other failure retries
 * GET_AO_INFORMATION.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyDevGetInformationResponse;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;

class GetDeviceInfoCallback implements BindCallBack<Bundle> {
	final ConfigureManager configureManager;

	GetDeviceInfoCallback(ConfigureManager configureManager) {
		this.configureManager = configureManager;
	}

	@Override
	public void onSuccess(Bundle rb) {
		// The cast expects the "data" entry to hold a DataMessageAppliances, which is how toBundle
		// in TcpManagerImpl builds the success bundle.
		DataMessageAppliances response = (DataMessageAppliances) rb
				.getSerializable("data");
		LogUtil3.d("ConfigureManager", "get a0 information success : response = "
				+ response.toString());
		try {
			// A reply whose body is another type throws ClassCastException here and the step is
			// retried. The error code is passed, not the ordinal.
			DataBodyDevGetInformationResponse mDataBody = (DataBodyDevGetInformationResponse) response.mDataBody;
			configureManager.device.mDeviceSubType = mDataBody.mDeviceSubType;
			configureManager.device.mProtocolVersion = response.mDeviceProtocol;
			configureManager.notifyStepSuccess();
			configureManager.step = ConfigureStep.WRITE_WIFI_CONFIGURE;
			configureManager.runStep();
		} catch (ClassCastException e) {
			LogUtil3.e("ConfigureManager", "getA0Information failed : " + e.toString());
			configureManager.step = ConfigureStep.GET_AO_INFORMATION;
			configureManager.retryStep(BindErrorCode.TCP_SEND_TIMEOUT.getErrorCode());
		}
	}

	@Override
	public void onFailure(int errorCode, Bundle rb) {
		LogUtil3.e("ConfigureManager", "get a0 information failed : " + rb.toString());
		// Here a timeout does not stop the flow. Sub type and protocol version fall back to 0, the
		// same values a reply carrying zeros would store, and WRITE_WIFI_CONFIGURE runs as it does
		// on success.
		if (errorCode == BindErrorCode.TCP_SEND_TIMEOUT.getErrorCode()) {
			LogUtil3.w("ConfigureManager", "a0 has no response,set value by default(0)");
			configureManager.device.mDeviceSubType = 0;
			configureManager.device.mProtocolVersion = 0;
			configureManager.notifyStepSuccess();
			configureManager.step = ConfigureStep.WRITE_WIFI_CONFIGURE;
			configureManager.runStep();
		} else {
			// retry get a0 information
			configureManager.step = ConfigureStep.GET_AO_INFORMATION;
			configureManager.retryStep(errorCode);
		}
	}
}
