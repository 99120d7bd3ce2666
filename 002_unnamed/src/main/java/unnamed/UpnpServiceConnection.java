package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import org.teleal.cling.android.AndroidUpnpService;

/**
 * Bridges the service binding into UpnpSearchManager and publishes the service on
 * FirmwareUpdateManager.upnpService, which DlnaResultHelper.execute uses.
 */
class UpnpServiceConnection implements ServiceConnection {

    final UpnpSearchManager owner;

    UpnpServiceConnection(UpnpSearchManager owner) {
        this.owner = owner;
    }


    /**
     * The binder is cast to AndroidUpnpService, stored on the owner and published statically. The
     * registry listener is added before search() is called, so devices found by that first search
     * reach it.
     */
    public void onServiceConnected(ComponentName className, IBinder service) {

        owner.upnpService = (AndroidUpnpService) service;

        FirmwareUpdateManager.upnpService = owner.upnpService;
        owner.upnpService.getRegistry().addListener(owner.registryListener);
        owner.upnpService.getControlPoint().search();
        owner.connected = true;
        Log.d("UpnpLog", "<<initUpnpSearch On Service Creating  Ssuccess...");
    }

    public void onServiceDisconnected(ComponentName className) {

        // Both checks are needed because the connection may be lost before a service or listener
        // was set; the listener is removed before the owner's reference is cleared.
        if (owner.upnpService != null && owner.registryListener != null)
            owner.upnpService.getRegistry().removeListener(owner.registryListener);

        owner.upnpService = null;
        owner.connected = false;
        Log.d("UpnpLog", "<<initUpnpSearch On Service Disconnected Success...");
    }
}
