// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.env;

/** Server environments of the push service. */
public enum TcmsEnvType {
    ONLINE, PRE, DAILY, TEST, SANDBOX;

    /** The push servers of every environment: the push stand-in on this machine. */
    public String getIpList(android.content.Context context) {
        return getDefaultIp();
    }

    public String getDefaultIp() {
        return "127.0.0.1";
    }

    public String getAllotUrl() {
        return "http://127.0.0.1/allot";
    }
}
