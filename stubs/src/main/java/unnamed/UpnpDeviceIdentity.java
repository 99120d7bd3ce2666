// Stand-in for the Cling UPnP library (the app names its classes so): only the members this project calls.
package unnamed;

import java.net.URL;

/** A device's UDN and the address of its description. */
public class UpnpDeviceIdentity {
    private final String udn;
    private final URL descriptorURL;

    public UpnpDeviceIdentity(String udn, URL descriptorURL) {
        this.udn = udn;
        this.descriptorURL = descriptorURL;
    }

    /** The UDN; its text is "uuid:...". */
    public Object getUdn() {
        return udn;
    }

    public URL getDescriptorURL() {
        return descriptorURL;
    }

    @Override
    public String toString() {
        return "(RemoteDeviceIdentity) UDN: " + udn + ", Descriptor: " + descriptorURL;
    }
}
