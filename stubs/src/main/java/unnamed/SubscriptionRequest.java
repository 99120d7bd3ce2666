// Stand-in for the Cling UPnP library's event subscription (the app names it so): only the members this project calls.
package unnamed;

/** A subscription to a service's events, run by the control point. */
public abstract class SubscriptionRequest implements Runnable {
    protected final UpnpService service;

    protected SubscriptionRequest(UpnpService service) {
        this.service = service;
    }

    public UpnpService getService() {
        return service;
    }
}
