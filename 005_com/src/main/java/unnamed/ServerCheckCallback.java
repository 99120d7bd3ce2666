/*
 * Runs once the server has been checked. If it is valid, it joins the device access point whose
 * SSID matches the checked scan result, using a fixed password literal, and continues with
 * ConnectApCallback. If it is invalid, the user callback gets the error and the manager is reset.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

class ServerCheckCallback implements BindCallBack<Void> {

    final ConnectDeviceCallback parent;

    ServerCheckCallback(ConnectDeviceCallback connectDeviceCallback) {
        this.parent = connectDeviceCallback;
    }

    @Override
    public void onSuccess(Void result) {
        LogUtil3.d("BindDeviceManager", "bind device : server is valid");
        ScanResultFilter filter = new ScanResultFilter();
        // A checked scan result must already be stored, as FindApCallback does with
        // setCheckedScanResult; this line reads it without a null check.
        filter.addRules("SSID", BindDeviceManager.getCheckedScanResult(parent.manager).SSID);
        BindWifiManager.getInstance().connect(filter, "12345678", true, new ConnectApCallback(this));
    }

    @Override
    public void onFailure(int errorCode, Bundle resultBundle) {
        LogUtil3.e("BindDeviceManager", "bind device : server is invalid : " + errorCode);
        parent.callback.onFailure(errorCode, resultBundle);
        parent.manager.reset(null);
    }
}
