/*
 * Receives the bound WifiManagerService for BindWifiManager. On connection it casts the binder to
 * WifiManagerServiceBinder and stores the service on the manager, which makes the manager's
 * delegating methods usable.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.branoro.ai.binddevice.sdk.managers.WifiManagerService;

class WifiServiceConnection implements ServiceConnection {

    final BindWifiManager manager;

    WifiServiceConnection(BindWifiManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtil3.debug("BindWifiManager", "wifi manager service initialized success");
        WifiManagerService.WifiManagerServiceBinder binder =
                (WifiManagerService.WifiManagerServiceBinder) service;
        manager.wifiManagerService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // A disconnect is only logged, and the manager keeps its previous service reference.
        LogUtil3.debug("BindWifiManager", "onServiceDisconnected");
    }
}
