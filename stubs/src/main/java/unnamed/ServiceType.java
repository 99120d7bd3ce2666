// Stand-in for the Cling UPnP library (the app names its classes so): only the members this project calls.
package unnamed;

/** A service type by its name ("AVTransport", "RenderingControl"). */
public class ServiceType {
    private final String type;

    public ServiceType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceType && ((ServiceType) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return "urn:schemas-upnp-org:service:" + type + ":1";
    }
}
