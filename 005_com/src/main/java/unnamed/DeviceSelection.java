/*
 * Public-field holder pairing a DeviceInfo2 with its uuid, model, icon and name.
 */
package unnamed;

public class DeviceSelection {
    public DeviceInfo2 device = null;
    public String uuid = null;
    public String model = null;
    public String icon = null;
    public String name = null;
}
