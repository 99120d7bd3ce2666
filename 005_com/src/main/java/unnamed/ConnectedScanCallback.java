/*
 * Continues a device bind once the router access point has been found. On success it stores the
 * scan result on the BindDeviceManager, then calls bindDevice with that result, the stored bind
 * key, the config and the original callback. On failure it passes the error to the callback and
 * resets the manager.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

public class ConnectedScanCallback implements BindCallBack<ScanResult> {


    final BindDeviceManager manager;
    final BaseBindInfo config;
    final BindCallBack callBack;

    public ConnectedScanCallback(BindDeviceManager manager, BaseBindInfo config,
                                 BindCallBack callBack) {
        this.manager = manager;
        this.config = config;
        this.callBack = callBack;
    }


    @Override
    public void onSuccess(ScanResult result) {
        BindDeviceManager.setRouterScanResult(manager, result);
        LogUtil3.debug("BindDeviceManager", "bind device : find ap success");
        // The router result is read back through getRouterScanResult, so bindDevice receives
        // exactly the value just stored on the manager.
        manager.bindDevice(
                BindDeviceManager.getRouterScanResult(manager),
                BindDeviceManager.getBindKey(manager),
                config, callBack);
    }

    @Override
    public void onFailure(int errorCode, Bundle extraMessage) {
        LogUtil3.error("BindDeviceManager", "bind device : find ap failed : " + errorCode);
        callBack.onFailure(errorCode, extraMessage);
        manager.reset(null);
    }
}
