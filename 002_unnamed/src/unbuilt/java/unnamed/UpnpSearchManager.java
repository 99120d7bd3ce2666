/*
 * Binds the app to the Cling Android UPnP service and owns the resulting connection.
 * initUpnpSearch starts the bind. The service arrives later through UpnpServiceConnection, which
 * stores it here and starts the first search. Until then, and after a disconnect, upnpService is
 * null, so executeUpnpSearch does nothing and the getters return null. stopUpnpSearch unbinds.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AndroidUpnpServiceImpl;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

public class UpnpSearchManager {

    private ServiceConnection serviceConnection;

    Application application;

    AndroidUpnpService upnpService;

    boolean bound = false;

    public UpnpSearchManager(Application application) {
        this.application = application;
        serviceConnection = new UpnpServiceConnection(this);

    }

    RegistryListener registryListener;

    public UpnpSearchManager(Application application, RegistryListener registryListener) {
        this.application = application;
        this.registryListener = registryListener;
        this.serviceConnection = new UpnpServiceConnection(this);
    }

    /**
     * 初始化UPNP的搜索。
     *
     * @return 如果绑定成功，则返回true。
     */
    public boolean initUpnpSearch() {

        // The advertisement max age is set to 60 before binding, so the service created by this
        // bind starts with it.
        AndroidUpnpServiceImpl.setMaxAgeSecons(60);
        // Returns whether the bind request was accepted. BIND_AUTO_CREATE creates the service if
        // it isn't running, and the service itself arrives later in onServiceConnected.
        bound = application.bindService(new Intent(application, AndroidUpnpServiceImpl.class), serviceConnection, Context.BIND_AUTO_CREATE);
        return bound;

    }

    /**
     * 执行UPNP设备的搜索。
     */
    public void executeUpnpSearch() {
        if (upnpService != null) upnpService.getControlPoint().search();
    }

    @Deprecated
    public ControlPoint getControlPoint() {
        return upnpService != null ? upnpService.getControlPoint() : null;
    }

    @Deprecated
    public Registry getRegistry() {
        return upnpService != null ? upnpService.getRegistry() : null;
    }

    public void stopUpnpSearch() {
        // bound is set when bindService succeeds, so stopping before the connection completes
        // still unbinds.
        if (bound && serviceConnection != null) {

            application.unbindService(serviceConnection);
            bound = false;
        }

        Log.d("UpnpLog", "<<stopUpnpSearch has executed.");

    }

    public AndroidUpnpService getUpnpService() {
        return upnpService;
    }


    /**
     * The listener is read only in onServiceConnected, so a new one is registered only on the next
     * connection.
     */
    public void setRegistryListener(RegistryListener registryListener) {
        this.registryListener = registryListener;
    }
}
