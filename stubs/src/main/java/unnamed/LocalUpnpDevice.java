// Stand-in for the Cling UPnP library (the app names its classes so): only the members this project calls.
package unnamed;

/** A device this process itself offers. */
public class LocalUpnpDevice extends UpnpDevice {
    public LocalUpnpDevice(UpnpDeviceIdentity identity, String type, UpnpDeviceDetails details) {
        super(identity, type, details);
    }
}
