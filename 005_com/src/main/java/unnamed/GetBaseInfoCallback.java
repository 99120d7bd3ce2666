/*
 * Handles each batch of broadcast scan results while looking for the device's base information.
 * The bundle carries the devices found under "resultList" and the broadcast attempts left under
 * "remainTimes". The first device found becomes manager.discoveredDevice, scanning stops and the
 * step moves to WRITE_DEVICE_ID. When no attempts remain, the step is reset to
 * GET_BASE_INFORMATION and retryOrFail gets the broadcast timeout code.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.BroadcastDevice;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;
import com.pnf.dex2jar0;

import java.util.List;

class GetBaseInfoCallback implements BindCallBack<Bundle>
{
    final ConfigureManager manager;


    GetBaseInfoCallback(ConfigureManager manager)
    {
        this.manager = manager;
    }


    @Override
    public void onSuccess(Bundle result)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        List<BroadcastDevice> discoveredDevices = (List<BroadcastDevice>) result.getSerializable("resultList");
        // A remainTimes of 0 or less counts as timed out. With attempts left but an empty list,
        // for example remainTimes 3 and no devices, this callback changes nothing.
        int remainTimes = result.getInt("remainTimes");
        // 判断广播是否有效
        if (remainTimes > 0)
        {
            // 是否找到want to device
            if (discoveredDevices.size() > 0)
            {
                manager.discoveredDevice = discoveredDevices.get(0);
                BroadcastManager.getInstance().stopScan();
                Logger2.d("ConfigureManager", "getBaseInformation success");
                manager.notifySuccess();
                manager.step = ConfigureStep.WRITE_DEVICE_ID;
                manager.dispatchStep();
            }
        }
        else
        {
            manager.step = ConfigureStep.GET_BASE_INFORMATION;
            manager.retryOrFail(BindErrorCode.BROADCAST_GET_BASE_INFORMATION_TIMEOUT.getErrorCode());
        }
    }


    @Override
    public void onFailure(int retCode, Bundle result)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Logger2.e("ConfigureManager", "get base information failed : " + result.toString());
        manager.step = ConfigureStep.GET_BASE_INFORMATION;
        manager.retryOrFail(retCode);
    }
}
