// Stand-in for the Cling UPnP library: only the members this project calls.
package org.teleal.cling.controlpoint;

import org.teleal.cling.LocalNetwork;
import org.teleal.cling.registry.Registry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActionCallback;
import unnamed.ActionListenerCallback;
import unnamed.RemoteUpnpDevice;
import unnamed.SubscriptionRequest;

/** Searches the network for devices and runs action calls on them, one at a time, off the caller's thread. */
public class ControlPoint {
    private final Registry registry;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ControlPoint");
        t.setDaemon(true);
        return t;
    });

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public Registry getRegistry() {
        return registry;
    }

    /** Every device that answers the search is added to the registry. */
    public void search() {
        worker.execute(() -> {
            for (RemoteUpnpDevice device : LocalNetwork.get().search()) {
                registry.addDevice(device);
            }
        });
    }

    public void execute(ActionCallback callback) {
        worker.execute(callback);
    }

    public void execute(ActionListenerCallback callback) {
        worker.execute(callback);
    }

    public void execute(SubscriptionRequest subscription) {
        worker.execute(subscription);
    }
}
