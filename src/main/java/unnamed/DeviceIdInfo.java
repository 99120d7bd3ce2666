package unnamed;

/** The device id that the push registration gave, and the extra text it returned with it. */
public class DeviceIdInfo {

    public String deviceId;

    public String extra;
}
