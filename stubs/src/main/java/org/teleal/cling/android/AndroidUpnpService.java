// Stand-in for the Cling UPnP library: only the members this project calls.
package org.teleal.cling.android;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

/** What the bound UPnP service hands its clients: the device registry and the control point. */
public interface AndroidUpnpService {
    Registry getRegistry();

    ControlPoint getControlPoint();
}
