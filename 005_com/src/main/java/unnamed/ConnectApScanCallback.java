/*
 * Reacts to each round of a Wi-Fi scan while looking for a device access point. As soon as a round
 * returns any filtered result, scanning stops and the strongest result is connected to with the
 * stored password. Empty rounds are tolerated until the remaining count reaches zero, and then the
 * caller gets FIND_AP_FAILED.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.pnf.dex2jar0;

import java.util.ArrayList;

class ConnectApScanCallback implements BindCallBack<Bundle> {
	final BindWifiManager manager;
	final String password;
	final BindCallBack callback;

	ConnectApScanCallback(BindWifiManager manager, String password, BindCallBack callback) {
		super();
		this.manager = manager;
		this.password = password;
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Bundle t) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		ArrayList<ScanResult> filteredResult = t.getParcelableArrayList("resultList");
		int remainTimes = t.getInt("remainTimes");
		if (filteredResult.size() > 0) {
			Logger2.d("BindWifiManager", "find ap success  times= " + remainTimes);
			// 在扫描到可连接AP后，结束扫描
			this.manager.stopScan();
			ScanResult sr = BindHelper.getMaxLevel(filteredResult);
			this.manager.connectToAp(sr, this.password, callback);
		} else {
			Logger2.d("BindWifiManager", "find ap failed  times= " + remainTimes);
			// An empty round with remainTimes still above zero does nothing here, and the next
			// scheduled round calls back again.
			if (remainTimes <= 0) {
				Logger2.e("BindWifiManager", "find ap failed finally : " + BindErrorCode.FIND_AP_FAILED);
				BindHelper.callOnFailure(callback, BindErrorCode.FIND_AP_FAILED);
			}
		}
	}

	@Override
	public void onFailure(final int errorCode, final Bundle bundle) {
		this.callback.onFailure(errorCode, bundle);
	}
}
