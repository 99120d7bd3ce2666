// Stand-in for the Cling UPnP library (the app names its classes so): only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A UPnP device: its description, identity, type and services. */
public abstract class UpnpDevice {
    private final UpnpDeviceIdentity identity;
    private final UpnpDeviceDetails details;
    private final String type;
    private final List<UpnpService> services = new ArrayList<UpnpService>();

    protected UpnpDevice(UpnpDeviceIdentity identity, String type, UpnpDeviceDetails details) {
        this.identity = identity;
        this.type = type;
        this.details = details;
    }

    public UpnpDeviceIdentity getIdentity() {
        return identity;
    }

    public UpnpDeviceDetails getDetails() {
        return details;
    }

    /** The device type, as its URN ("urn:schemas-upnp-org:device:MediaRenderer:1"). */
    public Object getType() {
        return type;
    }

    public UpnpDevice[] getEmbeddedDevices() {
        return new UpnpDevice[0];
    }

    public void addService(UpnpService service) {
        services.add(service);
    }

    /** The service of this type ("AVTransport"), or null. */
    public UpnpService findService(ServiceType type) {
        for (UpnpService s : services) {
            if (s.getServiceType().equals(type)) {
                return s;
            }
        }
        return null;
    }

    /** The service with this id ("urn:ixbenix-com:serviceId:PlayQueue"), or null. */
    public UpnpService findService(ServiceUrn id) {
        for (UpnpService s : services) {
            if (s.getServiceId().equals(id)) {
                return s;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + identity + ", " + type;
    }
}
