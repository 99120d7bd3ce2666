/*
 * Handles each round of a device access-point search, whose bundle carries "resultList" and
 * "remainTimes". On the first non-empty round it records the entry chosen by Utils.getMaxLevel as
 * the manager's checked scan result. It then clears the check-device flag, stops scanning and
 * reports that entry's SSID.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

import java.util.List;

public class FindApCallback implements BindCallBack<Bundle> {

    final BindDeviceManager manager;
    final BindCallBack callback;

    public FindApCallback(BindDeviceManager manager, BindCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bundle result) {
        List<ScanResult> list = result.getParcelableArrayList("resultList");
        int remainTimes = result.getInt("remainTimes");
        LogUtil3.d("BindDeviceManager", "checkDevice : find ap");
        // An empty round is only logged while remainTimes is above zero; for example, remainTimes
        // 2 waits for the next round. At 0 or below, the flag is cleared and FIND_AP_FAILED is
        // reported.
        if (list.size() > 0) {
            ScanResult maxLevelResult = Utils.getMaxLevel(list);
            BindDeviceManager.setCheckedScanResult(manager, maxLevelResult);
            BindDeviceManager.cleanCheckDeviceFlagOf(manager);
            BindWifiManager.getInstance().stopScan();
            callback.onSuccess(maxLevelResult.SSID);
        } else {
            LogUtil3.d("BindDeviceManager", "find ap failed  times= " + remainTimes);
            if (remainTimes <= 0) {
                LogUtil3.e("BindDeviceManager", "find ap failed finally : " + BindErrorCode.FIND_AP_FAILED);
                BindDeviceManager.cleanCheckDeviceFlagOf(manager);
                Utils.callOnFailure(callback, BindErrorCode.FIND_AP_FAILED);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, Bundle resultBundle) {
        // The flag is cleared before forwarding, so the caller can start a new check from inside
        // its callback.
        BindDeviceManager.cleanCheckDeviceFlagOf(manager);
        callback.onFailure(errorCode, resultBundle);
    }
}
