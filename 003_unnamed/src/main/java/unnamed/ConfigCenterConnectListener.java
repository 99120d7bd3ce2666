/*
 * Handles the network callbacks of a config-center load and turns them into one boolean result for
 * an optional listener. On success, a non-empty response body is stored in the given AConfigCenter
 * and true is reported. Failure and bad-network callbacks only log and report false. The listener
 * may be null, in which case the outcome is only logged. needUISafety returns the flag passed to
 * the constructor.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.configcenter.AConfigCenter;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

public class ConfigCenterConnectListener implements IConnectListener {
	final AConfigCenter center;
	final AConfigCenter.IAConfigCenterListener listener;
	final boolean uiSafety;

	public ConfigCenterConnectListener(AConfigCenter center, AConfigCenter.IAConfigCenterListener listener,
			boolean uiSafety) {
		this.center = center;
		this.listener = listener;
		this.uiSafety = uiSafety;
	}

	public void onSuccess(ARequest request, AResponse response) {
		// The response data is cast directly to String, so it must hold the JSON text returned by
		// the server.
		String jsonData = (String) response.data;
		ALog.d("AConfigCenter", "loadConfig(),onSuccess," + jsonData);
		// An empty or null body leaves the stored config as it was and reports false.
		if (!TextUtils.isEmpty(jsonData)) {
			// The pattern (\r|\n) removes every carriage return and line feed, so a body of
			// {\r\n"a":1\r\n} is stored as the single line {"a":1}.
			AConfigCenter.setConfigJson(this.center, jsonData.replaceAll("(\\r|\\n)", ""));
			if (this.listener != null) {
				this.listener.onResult(true);
			}
		} else if (this.listener != null) {
			this.listener.onResult(false);
		}
	}

	public void onFailed(ARequest request, String msg) {
		ALog.d("AConfigCenter", "loadConfig(),onFailed()," + msg);
		if (this.listener != null) {
			this.listener.onResult(false);
		}
	}

	public void onBadNetwork(ARequest request) {
		ALog.d("AConfigCenter", "loadConfig(),onBadNetwork()");
		if (this.listener != null) {
			// A bad network is reported as false since no data was stored.
			this.listener.onResult(false);
		}
	}

	public boolean needUISafety() {
		return this.uiSafety;
	}
}
