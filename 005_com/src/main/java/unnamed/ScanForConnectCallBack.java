/*
 * Receives each scan round started by BindWifiManager.connect and connects to the strongest
 * matching access point as soon as any round returns one. Errors from the scan itself are passed
 * straight to the caller.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

import java.util.List;

class ScanForConnectCallBack implements BindCallBack<Bundle> {

    final BindWifiManager manager;
    final String password;
    final BindCallBack callBack;

    ScanForConnectCallBack(BindWifiManager manager, String password, BindCallBack callBack) {
        this.manager = manager;
        this.password = password;
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        List<ScanResult> resultList = bundle.getParcelableArrayList("resultList");
        int remainTimes = bundle.getInt("remainTimes");

        // On a non-empty round, stopScan cancels the remaining rounds first, so no further rounds
        // can call back while the connect runs.
        if (resultList.size() > 0) {
            LogUtil3.debug("BindWifiManager", "find ap success " + " times= " + remainTimes);
            manager.stopScan();
            manager.connectToScanResult(Utils.getMaxLevel(resultList), password, callBack);
        } else {
            LogUtil3.debug("BindWifiManager", "find ap failed " + " times= " + remainTimes);
            // Empty rounds stay silent until the count reaches zero. For example, with 5 rounds,
            // only the fifth empty round reports FIND_AP_FAILED.
            if (remainTimes <= 0) {
                LogUtil3.error("BindWifiManager", "find ap failed finally : " +
                        BindErrorCode.FIND_AP_FAILED);
                Utils.callOnFailure(callBack, BindErrorCode.FIND_AP_FAILED);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, Bundle extraMessage) {
        callBack.onFailure(errorCode, extraMessage);
    }
}
