/*
 * Reduces the scan bundle built by BindWifiManager to a single ScanResult for
 * getConnectedScanResult and forwards failures unchanged.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

import java.util.List;

class ConnectedScanResultCallBack implements BindCallBack<Bundle> {

    final BindWifiManager manager;
    final BindCallBack callBack;

    ConnectedScanResultCallBack(BindWifiManager manager, BindCallBack callBack) {
        this.manager = manager;
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // Only the first entry is returned. getConnectedScanResult filtered the scan by the
        // connected BSSID, so this entry is the access point currently joined.
        List<ScanResult> resultList = bundle.getParcelableArrayList("resultList");
        LogUtil3.debug("BindWifiManager", "get connected scanResult success : " +
                Utils.covertScanResultToString(resultList.get(0)));
        callBack.onSuccess(resultList.get(0));
    }

    @Override
    public void onFailure(int errorCode, Bundle extraMessage) {
        LogUtil3.error("BindWifiManager", "get connected scanResult failed :" + errorCode);
        callBack.onFailure(errorCode, extraMessage);
    }
}
