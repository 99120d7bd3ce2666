/*
 * Finishes a reconnect to the saved router. Both outcomes end the reset state, pass the result to
 * the stored reset callback and then drop it. They then replay a pending token request using the
 * app key, app id, third-party uid, src and token callback stored in the manager. All state is
 * reached through parentCallback.manager.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

class ReconnectResultCallback implements BindCallBack<Void> {

    final ReconnectCallback parentCallback;


    ReconnectResultCallback(ReconnectCallback reconnectCallback1) {
        parentCallback = reconnectCallback1;
    }

    @Override
    public void onSuccess(Void result) {
        // The SSID is read without a null check, so this path relies on ReconnectCallback having
        // confirmed a saved router scan result before it connected.
        LogUtil3.d("BindDeviceManager", "reset : reconnect to  ssid = " + BindDeviceManager.getRouterScanResult(parentCallback.manager).SSID + "  success");
        // The reset state is cleared before the reset callback runs, so that callback already sees
        // the manager out of reset.
        BindDeviceManager.cleanResetStateOf(parentCallback.manager);
        if (BindDeviceManager.getResetCallBack(parentCallback.manager) != null)
            BindDeviceManager.getResetCallBack(parentCallback.manager).onSuccess(null);
        BindDeviceManager.setResetCallBack(parentCallback.manager, null);

        // The token request starts only after the reset callback has been handled and cleared; the
        // failure path does the same, so a pending request is replayed either way.
        if (BindDeviceManager.isPendingTokenRequest(parentCallback.manager)) {
            LogUtil3.d("BindDeviceManager", "prepare to request token");
            parentCallback.manager.requestToken(BindDeviceManager.getAppKey(parentCallback.manager), BindDeviceManager.getAppId(parentCallback.manager), BindDeviceManager.getThirdUid(parentCallback.manager),
                    BindDeviceManager.getSrc(parentCallback.manager), BindDeviceManager.getTokenCallBack(parentCallback.manager));
        }
    }

    @Override
    public void onFailure(int errorCode, Bundle resultBundle) {
        if (BindDeviceManager.getRouterScanResult(parentCallback.manager) != null) {
            LogUtil3.e("BindDeviceManager", "reset : reconnect to  ssid = " + BindDeviceManager.getRouterScanResult(parentCallback.manager).SSID + "  failed : " + errorCode);
        }
        // The reset ends even when reconnecting fails; the error code and bundle go to the reset
        // callback unchanged.
        BindDeviceManager.cleanResetStateOf(parentCallback.manager);
        if (BindDeviceManager.getResetCallBack(parentCallback.manager) != null)
            BindDeviceManager.getResetCallBack(parentCallback.manager).onFailure(errorCode, resultBundle);
        BindDeviceManager.setResetCallBack(parentCallback.manager, null);

        if (BindDeviceManager.isPendingTokenRequest(parentCallback.manager)) {
            LogUtil3.d("BindDeviceManager", "prepare to request token");
            parentCallback.manager.requestToken(BindDeviceManager.getAppKey(parentCallback.manager), BindDeviceManager.getAppId(parentCallback.manager), BindDeviceManager.getThirdUid(parentCallback.manager),
                    BindDeviceManager.getSrc(parentCallback.manager), BindDeviceManager.getTokenCallBack(parentCallback.manager));
        }
    }
}
