// Stand-in for the Cling UPnP library (the app names its classes so): only the members this project calls.
package unnamed;

import java.util.Map;

/** One service of a device; a control point invokes its actions. */
public class UpnpService {
    /** What carries out the actions: the device's side. */
    public interface Handler {
        /** The output arguments of the action, or an exception when the device refuses it. */
        Map<String, Object> invoke(String action, Map<String, Object> input) throws Exception;
    }

    private final UpnpDevice device;
    private final ServiceType serviceType;
    private final ServiceUrn serviceId;
    private final Handler handler;

    public UpnpService(UpnpDevice device, ServiceType serviceType, ServiceUrn serviceId, Handler handler) {
        this.device = device;
        this.serviceType = serviceType;
        this.serviceId = serviceId;
        this.handler = handler;
    }

    public UpnpDevice getDevice() {
        return device;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public ServiceUrn getServiceId() {
        return serviceId;
    }

    public Handler getHandler() {
        return handler;
    }
}
