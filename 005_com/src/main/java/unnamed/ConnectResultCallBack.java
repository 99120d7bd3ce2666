/*
 * Forwards the outcome of a WifiManagerService connect attempt unchanged to the caller's callback;
 * BindWifiManager.connectToScanResult passes this wrapper to the service.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

class ConnectResultCallBack implements BindCallBack<Void> {

    final BindWifiManager manager;
    final BindCallBack callBack;

    ConnectResultCallBack(BindWifiManager manager, BindCallBack callBack) {
        this.manager = manager;
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(Void resultBundle) {
        callBack.onSuccess(resultBundle);
    }

    @Override
    public void onFailure(int errorCode, Bundle extraMessage) {
        callBack.onFailure(errorCode, extraMessage);
    }
}
