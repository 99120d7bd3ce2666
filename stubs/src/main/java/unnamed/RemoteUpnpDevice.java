// Stand-in for the Cling UPnP library (the app names its classes so): only the members this project calls.
package unnamed;

/** A device found on the network. */
public class RemoteUpnpDevice extends UpnpDevice {
    public RemoteUpnpDevice(UpnpDeviceIdentity identity, String type, UpnpDeviceDetails details) {
        super(identity, type, details);
    }
}
