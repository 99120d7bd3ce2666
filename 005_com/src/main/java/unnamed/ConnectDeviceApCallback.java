/*
 * Handles the result of joining the device's access point during configuration on the shared
 * ConfigureManager. On success it reports progress, moves the shared step to GET_BASE_INFORMATION
 * and dispatches it. On failure it rewinds to ENABLE_WIFI and goes through retryOrFail only when
 * wifi was disabled; otherwise it ends configuration with the received code.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;
import com.pnf.dex2jar0;

class ConnectDeviceApCallback implements BindCallBack<Void>
{
    final ConfigureManager manager;


    ConnectDeviceApCallback(ConfigureManager manager)
    {
        this.manager = manager;
    }


    @Override
    public void onSuccess(Void result)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Logger2.d("ConfigureManager", "connect acme ap success");
        manager.notifySuccess();
        manager.step = ConfigureStep.GET_BASE_INFORMATION;
        manager.dispatchStep();
    }


    @Override
    public void onFailure(int retCode, Bundle result)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Logger2.e("ConfigureManager", "connect acme ap failed :" + result.toString());
        // wifi is off: go back to the enable-wifi step
        if (retCode == BindErrorCode.WIFI_DISABLED.getErrorCode())
        {
            manager.step = ConfigureStep.ENABLE_WIFI;
            manager.retryOrFail(retCode);
        }
        else
        {
            // Any error other than disabled wifi skips retryOrFail and is reported as a failure
            // straight away.
            manager.notifyFailure(retCode);
        }
    }
}
