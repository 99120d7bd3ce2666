// Stand-in for the Cling UPnP library: only the members this project calls.
package org.teleal.cling.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LocalUpnpDevice;
import unnamed.RemoteUpnpDevice;
import unnamed.UpnpDevice;

/** The devices found so far, by UDN; listeners hear each one added and removed. */
public class Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<RegistryListener>();
    private final Map<String, UpnpDevice> devices = new LinkedHashMap<String, UpnpDevice>();

    public void addListener(RegistryListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public synchronized Collection<UpnpDevice> getDevices() {
        return new ArrayList<UpnpDevice>(devices.values());
    }

    /** Adds a device that announced itself; a device already known is not announced again. */
    public void addDevice(RemoteUpnpDevice device) {
        synchronized (this) {
            if (devices.containsKey(device.getIdentity().getUdn().toString())) {
                return;
            }
            devices.put(device.getIdentity().getUdn().toString(), device);
        }
        for (RegistryListener l : listeners) {
            l.remoteDeviceAdded(this, device);
        }
    }

    public boolean removeDevice(RemoteUpnpDevice device) {
        if (!forget(device)) {
            return false;
        }
        for (RegistryListener l : listeners) {
            l.remoteDeviceRemoved(this, device);
        }
        return true;
    }

    public boolean removeDevice(LocalUpnpDevice device) {
        if (!forget(device)) {
            return false;
        }
        for (RegistryListener l : listeners) {
            l.localDeviceRemoved(this, device);
        }
        return true;
    }

    private synchronized boolean forget(UpnpDevice device) {
        return devices.remove(device.getIdentity().getUdn().toString()) != null;
    }
}
