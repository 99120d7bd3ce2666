/*
 * Handles the result of a reset step. On success with a saved router scan result and bind key, it
 * reconnects to that router by BSSID and lets ReconnectResultCallback finish. Otherwise, if a
 * reset is in progress, it ends the reset and notifies the stored reset callback. On failure it
 * reports the error to the bind callback and resets the manager.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

public class ReconnectCallback implements BindCallBack<Void> {

    final BindDeviceManager manager;

    public ReconnectCallback(BindDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Void result) {

        // Both values must be present; with no saved router and no reset in progress, success does
        // nothing.
        if (BindDeviceManager.getRouterScanResult(manager) != null && BindDeviceManager.getBindKey(manager) != null) {
            LogUtil3.d("BindDeviceManager", "start to reconnect ssid : " + BindDeviceManager.getRouterScanResult(manager).SSID);
            ScanResultFilter filter = new ScanResultFilter();
            filter.addRules("BSSID", BindDeviceManager.getRouterScanResult(manager).BSSID);
            // Filtering by BSSID targets the exact saved router rather than any network sharing
            // its SSID.
            BindWifiManager.getInstance().connect(filter, BindDeviceManager.getBindKey(manager), false, new ReconnectResultCallback(this));
        } else if (BindDeviceManager.isResetting(manager)) {
            LogUtil3.d("BindDeviceManager", "reset success ");
            BindDeviceManager.cleanResetStateOf(manager);
            if (BindDeviceManager.getResetCallBack(manager) != null)
                BindDeviceManager.getResetCallBack(manager).onSuccess(null);
            // The callback is dropped after the call, so each reset callback is notified at most
            // once.
            BindDeviceManager.setResetCallBack(manager, null);
        }
    }

    @Override
    public void onFailure(int errorCode, Bundle resultBundle) {
        if (BindDeviceManager.getRouterScanResult(manager) != null) {
            LogUtil3.e("BindDeviceManager", "configure device failed : reconnect to saved router ssid = " + BindDeviceManager.getRouterScanResult(manager).SSID);
        }
        Utils.callOnFailure(BindDeviceManager.getBindCallBack(manager), errorCode);
        // The error reaches the bind callback before the manager is reset.
        manager.reset(null);

    }
}
