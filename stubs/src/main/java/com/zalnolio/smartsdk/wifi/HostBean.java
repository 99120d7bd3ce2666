// Stand-in for the remote-assistance SDK's scanned-host record: only the members this project uses.
package com.zalnolio.smartsdk.wifi;

public class HostBean {
    /** 1 when the host answered. */
    public int status;
    public String ipAddress;

    public HostBean(String ipAddress, int status) {
        this.ipAddress = ipAddress;
        this.status = status;
    }
}
