// Stand-in for the Cling UPnP library: only the members this project calls.
package org.teleal.cling.registry;

import unnamed.LocalUpnpDevice;
import unnamed.RemoteUpnpDevice;

/** Hears devices come and go. */
public interface RegistryListener {
    void remoteDeviceDiscoveryStarted(Registry registry, RemoteUpnpDevice device);

    void remoteDeviceDiscoveryFailed(Registry registry, RemoteUpnpDevice device, Exception ex);

    void remoteDeviceAdded(Registry registry, RemoteUpnpDevice device);

    void remoteDeviceRemoved(Registry registry, RemoteUpnpDevice device);

    void localDeviceAdded(Registry registry, LocalUpnpDevice device);

    void localDeviceRemoved(Registry registry, LocalUpnpDevice device);
}
