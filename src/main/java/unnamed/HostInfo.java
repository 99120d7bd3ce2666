package unnamed;

/** A host that the registry keeps, under its name. */
public class HostInfo {
    public String host;
}
