// Stand-in for the Cling UPnP library (the app names its classes so): only the members this project calls.
package unnamed;

/** A service id ("urn:ixbenix-com:serviceId:PlayQueue"). */
public class ServiceUrn {
    private final String urn;

    private ServiceUrn(String urn) {
        this.urn = urn;
    }

    public static ServiceUrn valueOf(String urn) {
        return new ServiceUrn(urn);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceUrn && ((ServiceUrn) o).urn.equals(urn);
    }

    @Override
    public int hashCode() {
        return urn.hashCode();
    }

    @Override
    public String toString() {
        return urn;
    }
}
