// Stand-in for the Cling UPnP library (the app names its classes so): only the members this project calls.
package unnamed;

import java.net.URI;

/** A device's description: its names and maker. */
public class UpnpDeviceDetails {
    private final String uuid;
    private final String friendlyName;
    private final ManufacturerDetails manufacturer;

    public UpnpDeviceDetails(String uuid, String friendlyName, String manufacturer, URI manufacturerURI) {
        this.uuid = uuid;
        this.friendlyName = friendlyName;
        this.manufacturer = new ManufacturerDetails(manufacturer, manufacturerURI);
    }

    /** The device's own id (its UDN without "uuid:"). */
    public String getUuid() {
        return uuid;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public ManufacturerDetails getManufacturerDetails() {
        return manufacturer;
    }

    public static class ManufacturerDetails {
        private final String manufacturer;
        private final URI manufacturerURI;

        ManufacturerDetails(String manufacturer, URI manufacturerURI) {
            this.manufacturer = manufacturer;
            this.manufacturerURI = manufacturerURI;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public URI getManufacturerURI() {
            return manufacturerURI;
        }
    }
}
