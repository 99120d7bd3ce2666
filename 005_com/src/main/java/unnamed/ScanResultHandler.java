/*
 * Processes one round of Wi-Fi scan results for BindWifiManager. It rebuilds the cache from the
 * results, filtered when a filter is set, decrements the remaining count and schedules the next
 * round. It then hands the cached list and the new count to the scan callback.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

class ScanResultHandler implements BindCallBack<List<ScanResult>> {
	final BindWifiManager manager;

	ScanResultHandler(BindWifiManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onSuccess(List<ScanResult> t) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		Logger2.d("BindWifiManager", "start handle scanResult");
		// 先清空缓存
		manager.scanResultCache.clear();
		// 将结果存入缓存
		List<ScanResult> filteredResult;

		// 判断是否设置scan result过滤规则
		if (manager.scanFilter != null) {
            filteredResult = manager.scanFilter.filterResults(t);
        } else {
            filteredResult = t;
        }

		for (ScanResult sr : filteredResult) {
			CachedScanResult cache = new CachedScanResult(sr);
			// The cache is keyed by BSSID, so when several results share a BSSID, only the last
			// one is kept.
			manager.scanResultCache.put(sr.BSSID, cache);
		}

		// 剩余扫描次数减一
		manager.remainTimes--;
		// For example, a count of 3 becomes 2 and message 1 is queued for 5 seconds later. A count
		// of 1 becomes 0, and no further round is scheduled.
		if (manager.remainTimes > 0) {
			// 继续扫描
			manager.handler
					.sendEmptyMessageDelayed(
							1,
							5000L);
		}
		if (manager.scanCallback != null) {
			manager.scanCallback.onSuccess(manager.buildResultBundle(
					(ArrayList<ScanResult>) manager.scanResultCache.getList(),
					manager.remainTimes));
		} else {
			Logger2.d("BindWifiManager", "mGetScanResultCallBack is null");
		}
	}

	@Override
	public void onFailure(final int errorCode, final Bundle bundle) {
		if (manager.scanCallback != null) {
			manager.scanCallback.onFailure(errorCode, bundle);
		}
	}
}
