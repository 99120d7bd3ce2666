/*
 * Public-field holder for a device's keys, secret, region and display data, with no checks or
 * behaviour.
 */
package unnamed;

public class DeviceCredentials {
    public String productKey;
    public String deviceName;
    public String deviceSecret;
    public String iotId;
    public String region;
    public String extra;
    public String id;
    public String model;
    public String shortModel;
    public String icon;
    public String url;
}
