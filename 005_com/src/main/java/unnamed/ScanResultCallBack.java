/*
 * Handles each raw scan result from WifiManagerService for BindWifiManager. It replaces the cache
 * with the filtered results, counts down the remaining rounds and schedules the next round 5
 * seconds later. It then passes a bundle with the cached list and the new count to the current
 * scan callback.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

import java.util.ArrayList;
import java.util.List;

class ScanResultCallBack implements BindCallBack<List<ScanResult>> {

    final BindWifiManager manager;

    ScanResultCallBack(BindWifiManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(List<ScanResult> resultList) {
        LogUtil3.debug("BindWifiManager", "start handle scanResult");
        // The cache is cleared first, so it only ever holds the latest round.
        manager.scanResultCache.clear();

        List<ScanResult> scanResultList =
                (manager.scanFilter != null) ? manager.scanFilter.filterResults(resultList) : resultList;
        for (ScanResult result : scanResultList) {
            CacheScanResult t = new CacheScanResult(result);
            // Entries are keyed by BSSID, so two results sharing a BSSID leave only the later one
            // in the cache.
            manager.scanResultCache.put(result.BSSID, t);
        }

        // For example, a count of 3 becomes 2 and message 1 is posted after 5000 ms, while a count
        // of 1 becomes 0 and no further round is scheduled.
        manager.remainTimes = manager.remainTimes - 1;
        if (manager.remainTimes > 0) {
            manager.handler.sendEmptyMessageDelayed(1, 5000);
        }
        if (manager.scanCallBack != null) {
            manager.scanCallBack.onSuccess(manager.buildResultBundle(
                    (ArrayList<ScanResult>) manager.scanResultCache.getList(), manager.remainTimes));
        } else {
            LogUtil3.debug("BindWifiManager", "mGetScanResultCallBack is null");
        }
    }

    @Override
    public void onFailure(int errorCode, Bundle extraMessage) {
        if (manager.scanCallBack != null) {
            manager.scanCallBack.onFailure(errorCode, extraMessage);
        }
    }
}
