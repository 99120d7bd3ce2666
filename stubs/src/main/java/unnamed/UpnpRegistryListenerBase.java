// Stand-in for the Cling UPnP library (the app names its classes so): only the members this project calls.
package unnamed;

import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

/** A registry listener that ignores what it does not override. */
public class UpnpRegistryListenerBase implements RegistryListener {
    @Override
    public void remoteDeviceDiscoveryStarted(Registry registry, RemoteUpnpDevice device) {
    }

    @Override
    public void remoteDeviceDiscoveryFailed(Registry registry, RemoteUpnpDevice device, Exception ex) {
    }

    @Override
    public void remoteDeviceAdded(Registry registry, RemoteUpnpDevice device) {
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteUpnpDevice device) {
    }

    @Override
    public void localDeviceAdded(Registry registry, LocalUpnpDevice device) {
    }

    @Override
    public void localDeviceRemoved(Registry registry, LocalUpnpDevice device) {
    }
}
