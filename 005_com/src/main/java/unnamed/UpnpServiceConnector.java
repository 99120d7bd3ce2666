/*
 * Binds the application to cling's Android UPnP service; once connected it publishes the service
 * to UpdateManager, attaches the registry listener and starts a search. Call initUpnpSearch first:
 * executeUpnpSearch and the getters do nothing or return null until onServiceConnected runs, and
 * stopUpnpSearch unbinds. The listener is attached only on connection, so setRegistryListener
 * after that does not add it to the registry.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AndroidUpnpServiceImpl;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

public class UpnpServiceConnector {
    Application application;
    private RegistryListener registryListener;
    private AndroidUpnpService upnpService;
	private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            upnpService = (AndroidUpnpService) service;
            UpdateManager.upnpService = upnpService;
            upnpService.getRegistry().addListener(registryListener);
            upnpService.getControlPoint().search();
            // bound is also set when bindService succeeds, so stopUpnpSearch before the connection
            // completes still unbinds.
            bound = true;
            Log.d("UpnpLog", "<<initUpnpSearch On Service Creating  Ssuccess...");
        }
        public void onServiceDisconnected(ComponentName className){
        	// Only the local reference is cleared; UpdateManager.upnpService keeps the old
        	// service.
        	if(upnpService != null && registryListener != null ){
        		upnpService.getRegistry().removeListener(registryListener);
        	}
        	upnpService = null;
        	Log.d("UpnpLog", "<<initUpnpSearch On Service Disconnected Success...");
        }
    };
    private boolean bound = false;
    
    public UpnpServiceConnector(Application app) {
        this.application = app;
    }
    
    public UpnpServiceConnector(Application app, RegistryListener registryListener) {
        this.application = app;
        this.registryListener = registryListener;
	}
    
    public boolean initUpnpSearch(){
    	AndroidUpnpServiceImpl.setMaxAgeSecons(60);
		// bound is the bindService result, so a failed bind leaves it false and stopUpnpSearch
		// then skips unbinding.
		bound = application.bindService( new Intent(application,    
                AndroidUpnpServiceImpl.class), serviceConnection, Context.BIND_AUTO_CREATE);
		return bound;
    }
    
    public void executeUpnpSearch() {
        if (upnpService != null) {
        	upnpService.getControlPoint().search();
        }
    }

    @Deprecated
    public ControlPoint getControlPoint() {
    	return upnpService != null ? upnpService.getControlPoint() : null;
    }
    
    @Deprecated
    public org.teleal.cling.registry.Registry getRegistry() {
    	return upnpService != null ? upnpService.getRegistry() : null;
    }
    

    public void stopUpnpSearch(){
    	// Guarded by bound so a second call, or one after a failed bind, skips unbindService,
    	// which Android rejects with IllegalArgumentException for a connection that is not bound.
    	if(bound && serviceConnection != null){
    		application.unbindService(serviceConnection);
    		bound = false;
    	}
    	Log.d("UpnpLog", "<<stopUpnpSearch has executed.");
    }

	public AndroidUpnpService getUpnpService() {
		return upnpService;
	}

	/**
	 * Takes effect at the next connection only; a listener already attached stays attached.
	 */
	public void setRegistryListener(RegistryListener registryListener) {
		this.registryListener = registryListener;
	}


	
}
