/*
 * Handles the device's reply to the request to switch its wifi mode from access point to station.
 * A reply with mode 2 means the device is joining the configured router. Progress is then
 * reported, the TCP and broadcast managers are reset to drop the link to the device, and the step
 * moves to CONNECT_ROUTER_AP. Any other mode ends configuration with SWIFT_AP_TO_STA_FAILED.
 * Failures keep the step at SWIFT_AP_TO_STA and go through retryOrFail: a send timeout is reported
 * as SWIFT_AP_TO_STA_FAILED, and other codes as received.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetSwitchWifiModeResponse;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;
import com.pnf.dex2jar0;

class SwiftApToStaCallback implements BindCallBack<Bundle>
{
    final ConfigureManager manager;


    SwiftApToStaCallback(ConfigureManager manager)
    {
        this.manager = manager;
    }


    @Override
    public void onSuccess(Bundle result)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        DataMessageAppliances response = (DataMessageAppliances) result.getSerializable("data");
        Logger2.d("ConfigureManager", "swift ap to sta success : response = " + response.toString());
        DataBodyNetSwitchWifiModeResponse dataBody = (DataBodyNetSwitchWifiModeResponse) response.mDataBody;
        // 设备开始连接设定的路由器
        if (dataBody.mode == 2)
        {
            manager.notifySuccess();
            // cancel last connect to device
            TcpManager.getInstance().reset(null);
            BroadcastManager.getInstance().reset(null);
            manager.step = ConfigureStep.CONNECT_ROUTER_AP;
            manager.dispatchStep();
        }
        else
        {
            Logger2.e("ConfigureManager", "write wifi configure failed : mode = " + dataBody.mode);
            manager.notifyFailure(BindErrorCode.SWIFT_AP_TO_STA_FAILED.getErrorCode());
        }
    }


    @Override
    public void onFailure(int retCode, Bundle result)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Logger2.e("ConfigureManager", "write deviceId failed");
        // Both branches set the same step; they differ only in the code handed to retryOrFail.
        if (retCode == BindErrorCode.TCP_SEND_TIMEOUT.getErrorCode())
        {
            manager.step = ConfigureStep.SWIFT_AP_TO_STA;
            manager.retryOrFail(BindErrorCode.SWIFT_AP_TO_STA_FAILED.getErrorCode());
        }
        else
        {
            manager.step = ConfigureStep.SWIFT_AP_TO_STA;
            manager.retryOrFail(retCode);
        }
    }
}
