/*
 * Handles the device's reply to the wifi configuration write. A reply body with result 0 reports
 * progress, moves the shared step to SWIFT_AP_TO_STA and dispatches it. Any non-zero result ends
 * configuration with WRITE_WIFI_CONFIGURE_FAILED and no retry. On failure the step stays at
 * WRITE_WIFI_CONFIGURE and retryOrFail decides, receiving WRITE_WIFI_CONFIGURE_TIMEOUT in place of
 * a send timeout and any other code unchanged.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetConfigWifiResponse;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;
import com.pnf.dex2jar0;

class WriteWifiConfigCallback implements BindCallBack<Bundle>
{
    final ConfigureManager manager;


    WriteWifiConfigCallback(ConfigureManager manager)
    {
        this.manager = manager;
    }


    @Override
    public void onSuccess(Bundle result)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        DataMessageAppliances response = (DataMessageAppliances) result.getSerializable("data");
        Logger2.d("ConfigureManager", "write wifi configure success : response = " + response.toString());
        DataBodyNetConfigWifiResponse dataBody = (DataBodyNetConfigWifiResponse) response.mDataBody;
        // Only result 0 counts as success; for example, result 1 is logged and reported as
        // WRITE_WIFI_CONFIGURE_FAILED without going through retryOrFail.
        if (dataBody.result == 0)
        {
            manager.notifySuccess();
            manager.step = ConfigureStep.SWIFT_AP_TO_STA;
            manager.dispatchStep();
        }
        else
        {
            Logger2.e("ConfigureManager", "write wifi configure failed : result = " + dataBody.result);
            manager.notifyFailure(BindErrorCode.WRITE_WIFI_CONFIGURE_FAILED.getErrorCode());
        }
    }


    @Override
    public void onFailure(int retCode, Bundle result)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Logger2.e("ConfigureManager", "write wifi configure failed ：" + result.toString());
        if (retCode == BindErrorCode.TCP_SEND_TIMEOUT.getErrorCode())
        {
            manager.step = ConfigureStep.WRITE_WIFI_CONFIGURE;
            manager.retryOrFail(BindErrorCode.WRITE_WIFI_CONFIGURE_TIMEOUT.getErrorCode());
        }
        else
        {
            manager.step = ConfigureStep.WRITE_WIFI_CONFIGURE;
            manager.retryOrFail(retCode);
        }
    }
}
