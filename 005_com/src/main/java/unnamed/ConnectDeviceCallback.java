/*
 * Starts the bind chain. After the device connection succeeds, it asks the manager's server
 * checker to validate the server, passing a ServerCheckCallback that keeps this object as its
 * parent. The fields hold the router scan result, password, user callback and manager that every
 * later step reads through that parent chain.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

public class ConnectDeviceCallback implements BindCallBack<Void> {

    final ScanResult result;
    final String password;
    final BindCallBack callback;
    final BindDeviceManager manager;

    public ConnectDeviceCallback(BindDeviceManager manager, ScanResult result, String password, BindCallBack callback) {
        this.manager = manager;
        this.result = result;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void result) {
        BindDeviceManager.getServerChecker(manager).checkServerValid(new ServerCheckCallback(this));
    }

    @Override
    public void onFailure(int errorCode, Bundle resultBundle) {
        LogUtil3.e("BindDeviceManager", "bind device : connect failed : " + errorCode);
        callback.onFailure(errorCode, resultBundle);
        // The failure is reported before the manager is reset with no reset callback.
        manager.reset(null);
    }
}
