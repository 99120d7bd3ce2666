/*
 * Plain mutable record of one discovered device's identity, address and state flags.
 */
package unnamed;

public class DeviceInfo2 {
    public String name;
    public String localName;
    public String version;
    public String model;
    public String mac;
    public String sn;
    public String ip;
    public String deviceId;
    public boolean connected = false;
    public boolean bound = false;
    public int port;
    public String serviceName;
    public boolean authed = false;
    public boolean isRouter = false;
    public String alinkVersion;
    public String userData;

    @Override
    public String toString() {
        // Only name, localName, version, model, mac, ip and port are printed; sn, deviceId, the
        // flags, serviceName, alinkVersion and userData are left out, and null fields print as
        // "null".
        String info = "name=" + name
                + " localName=" + localName
                + " ver=" + version
                + " model=" + model
                + " mac =" + mac
                + " ip=" + ip
                + " port=" + port;
        return info;
    }
}
