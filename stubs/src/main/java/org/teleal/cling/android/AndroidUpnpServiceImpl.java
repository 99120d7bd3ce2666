// Stand-in for the Cling UPnP library: only the members this project calls.
package org.teleal.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.teleal.cling.LocalNetwork;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

/** The UPnP service the app binds: one registry and control point for the process. */
public class AndroidUpnpServiceImpl extends Service {
    private static int maxAgeSeconds = 1800;
    private static final Registry REGISTRY = new Registry();
    private static final ControlPoint CONTROL_POINT = new ControlPoint(REGISTRY);

    static {
        // it hears the devices on the network announce themselves
        LocalNetwork.get().listen(REGISTRY);
    }

    /** How long a found device stays without a new announcement. */
    public static void setMaxAgeSecons(int seconds) {
        maxAgeSeconds = seconds;
    }

    public static int getMaxAgeSeconds() {
        return maxAgeSeconds;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    class LocalBinder extends Binder implements AndroidUpnpService {
        @Override
        public Registry getRegistry() {
            return REGISTRY;
        }

        @Override
        public ControlPoint getControlPoint() {
            return CONTROL_POINT;
        }
    }
}
