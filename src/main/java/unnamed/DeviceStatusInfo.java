package unnamed;

/**
 * One device status report that ALinkManager hands to its alink thread in a single Message.
 */
public class DeviceStatusInfo {
    public final int status;
    public final String actionCode;
    public final String info;

    public DeviceStatusInfo(int status, String actionCode, String info) {
        this.status = status;
        this.actionCode = actionCode;
        this.info = info;
    }
}
