/*
 * Deprecated holder for a device's MAC address, module IP and mid, with plain getters and setters
 * and no validation.
 */
package unnamed;

@Deprecated
public class DeviceInfo8 {

    //MAC 地址，和操作的设备一对一
    private String mac;
    /**
     * These fields start null until set.
     */
    private String moduleIP;
    private String mid;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModuleIP() {
        return moduleIP;
    }

    public void setModuleIP(String moduleIP) {
        this.moduleIP = moduleIP;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }
}
