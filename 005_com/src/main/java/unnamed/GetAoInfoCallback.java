/*
 * Handles the reply to the device-information request during configuration. A reply whose body is
 * a DataBodyDevGetInformationResponse fills the sub-type and protocol version of
 * manager.discoveredDevice, then moves the shared step to WRITE_WIFI_CONFIGURE and dispatches it.
 * A send timeout is treated as a device that does not answer: both fields become 0 and
 * configuration still moves on. Any other failure, or a body of another type, sets the step back
 * to GET_AO_INFORMATION and goes through retryOrFail.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyDevGetInformationResponse;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;
import com.pnf.dex2jar0;

class GetAoInfoCallback implements BindCallBack<Bundle>
{
    final ConfigureManager manager;

    GetAoInfoCallback(ConfigureManager manager)
    {
        this.manager = manager;
    }


    @Override
    public void onSuccess(Bundle result)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The reply message is read from the bundle key "data". The protocol version comes from
        // the message itself and the sub-type from its body.
        DataMessageAppliances response = (DataMessageAppliances) result.getSerializable("data");
        Logger2.d("ConfigureManager", "get a0 information success : response = " + response.toString());
        try
        {
            DataBodyDevGetInformationResponse dataBody = (DataBodyDevGetInformationResponse) response.mDataBody;
            manager.discoveredDevice.mDeviceSubType = dataBody.mDeviceSubType;
            manager.discoveredDevice.mProtocolVersion = response.mDeviceProtocol;
            manager.notifySuccess();
            manager.step = ConfigureStep.WRITE_WIFI_CONFIGURE;
            manager.dispatchStep();
        }
        catch (ClassCastException e)
        {
            // A body of the wrong type is passed to retryOrFail with the send-timeout code, not
            // with a code of its own.
            Logger2.e("ConfigureManager", "getA0Information failed : " + e.toString());
            manager.step = ConfigureStep.GET_AO_INFORMATION;
            manager.retryOrFail(BindErrorCode.TCP_SEND_TIMEOUT.getErrorCode());
        }
    }


    @Override
    public void onFailure(int retCode, Bundle result)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Logger2.e("ConfigureManager", "get a0 information failed : " + result.toString());
        if (retCode == BindErrorCode.TCP_SEND_TIMEOUT.getErrorCode())
        {
            Logger2.w("ConfigureManager", "a0 has no response,set value by default(0)");
            manager.discoveredDevice.mDeviceSubType = 0;
            manager.discoveredDevice.mProtocolVersion = 0;
            manager.notifySuccess();
            manager.step = ConfigureStep.WRITE_WIFI_CONFIGURE;
            manager.dispatchStep();
        }
        else
        {
            manager.step = ConfigureStep.GET_AO_INFORMATION;
            manager.retryOrFail(retCode);
        }
    }
}
