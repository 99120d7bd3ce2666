// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.client;

/** Registration record of one app with the push service. */
public class ClientRegInfo {
    public String appname;
    public String appKey;
    public boolean disable;
    public int clientPriority;
    public int servicePriority;
    public long regTime;
    public int callCount;

    @Override
    public String toString() {
        return "ClientRegInfo[" + appname + "," + appKey + ",disable=" + disable + ",clientPriority=" + clientPriority
                + ",servicePriority=" + servicePriority + ",regTime=" + regTime + ",callCount=" + callCount + "]";
    }
}
