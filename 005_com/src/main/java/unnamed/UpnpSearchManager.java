package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.pnf.dex2jar3;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AndroidUpnpServiceImpl;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

/**
 * Binds the app to the Cling UPnP service, registers a registry listener once it connects, and
 * starts an SSDP search. The bound flag tracks the binding so that unbind is only attempted
 * while bound.
 */
public class UpnpSearchManager {
    Application application;
    RegistryListener registryListener;
    AndroidUpnpService upnpService;

    /**
     * Android invokes these callbacks on the main thread after bindService succeeds, so
     * upnpService stays null until then.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            dex2jar3.b(dex2jar3.a() ? 1 : 0);
            // The binder handed back by AndroidUpnpServiceImpl is the AndroidUpnpService itself,
            // which is why the cast works.
            upnpService = (AndroidUpnpService) service;
            // This publishes the service in a static field because DlnaQueryHelper.execute reads
            // it. Commands sent before this point have no service to run on.
            FirmwareUpdateManager.upnpService = upnpService;
            // The listener must be added before search() so that no device answering the search is
            // missed. If no listener was supplied, registryListener is null here.
            upnpService.getRegistry().addListener(registryListener);
            upnpService.getControlPoint().search();
            // This is set only after the listener and search are in place. stopUpnpSearch relies
            // on the separate bound flag to decide whether to unbind.
            connected = true;
            Log.d("UpnpLog", "<<initUpnpSearch On Service Creating  Ssuccess...");
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            dex2jar3.b(dex2jar3.a() ? 1 : 0);
            if (upnpService != null) {
                if (registryListener != null)
                    upnpService.getRegistry().removeListener(registryListener);
            }
            upnpService = null;
            connected = false;
            Log.d("UpnpLog", "<<initUpnpSearch On Service Disconnected Success...");
        }
    };

    boolean connected = false;
    private boolean bound = false;

    public UpnpSearchManager(Application application) {
        this.application = application;
    }

    public UpnpSearchManager(Application application, RegistryListener registryListener) {
        this.application = application;
        this.registryListener = registryListener;
    }

    /**
     * The max age must be set before binding so that the service picks it up when it is created.
     * Returns false if the system refuses the binding; in that case no callback will arrive.
     */
    public boolean initUpnpSearch() {
        AndroidUpnpServiceImpl.setMaxAgeSecons(60);
        boolean result = application.bindService(
                new Intent(application, AndroidUpnpServiceImpl.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
        if (result) {
            bound = true;
        }
        return result;
    }

    /**
     * This silently does nothing until the service has connected.
     */
    public void executeUpnpSearch() {
        if (upnpService != null) {
            upnpService.getControlPoint().search();
        }
    }

    /**
     * Returns null until connected, so callers must check for it.
     */
    @Deprecated
    public ControlPoint getControlPoint() {

        if (upnpService != null) {
            return upnpService.getControlPoint();
        }
        return null;
    }

    /**
     * Returns null until connected.
     */
    @Deprecated
    public Registry getRegistry() {

        if (upnpService != null) {
            return upnpService.getRegistry();
        }
        return null;
    }

    /**
     * Safe to call repeatedly or before connecting. The bound guard prevents the
     * IllegalArgumentException that unbindService throws for a connection that is not bound.
     */
    public void stopUpnpSearch() {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        if (bound && serviceConnection != null) {
            application.unbindService(serviceConnection);
            bound = false;
            connected = false;
        }
        Log.d("UpnpLog", "<<stopUpnpSearch has executed.");
    }

    public AndroidUpnpService getUpnpService() {
        return upnpService;
    }

    /**
     * Takes effect only if it is called before the service connects. A listener set afterwards is
     * never added to the registry.
     */
    public void setRegistryListener(RegistryListener registryListener) {
        this.registryListener = registryListener;
    }

}
