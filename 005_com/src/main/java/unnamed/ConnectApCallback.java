/*
 * Runs once the phone has joined the device's access point. It hands the checked scan result,
 * router scan result and password to the manager's device configurator, and chains a
 * StartConfigureCallback for the next step. It reaches this shared state through two parent links
 * back to ConnectDeviceCallback.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

class ConnectApCallback implements BindCallBack<Void> {

    final ServerCheckCallback parent;

    ConnectApCallback(ServerCheckCallback serverCheckCallback) {
        this.parent = serverCheckCallback;
    }

    @Override
    public void onSuccess(Void result) {
        LogUtil3.d("BindDeviceManager", "bindDevice : connect device ap success");
        // With no configurator set, it returns without notifying the caller or clearing bind info.
        if (BindDeviceManager.getDeviceConfigurator(parent.parent.manager) == null)
            return;
        BindDeviceManager.getDeviceConfigurator(parent.parent.manager).startConfigure(BindDeviceManager.getCheckedScanResult(parent.parent.manager), parent.parent.result, parent.parent.password, new StartConfigureCallback(this));

    }

    @Override
    public void onFailure(int errorCode, Bundle resultBundle) {
        LogUtil3.e("BindDeviceManager", "bindDevice failed : connect device ap failed ");
        parent.parent.callback.onFailure(errorCode, resultBundle);
        // The error is reported first, and only then is the bind info cleared.
        BindDeviceManager.cleanBindInfoOf(parent.parent.manager);
    }
}
