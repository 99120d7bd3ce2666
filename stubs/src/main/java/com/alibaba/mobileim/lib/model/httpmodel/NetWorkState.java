// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.httpmodel;

/** Last known type and strength of the connection. */
public class NetWorkState {
    private volatile int commuStrength;
    private volatile com.alibaba.mobileim.channel.constant.WXType.WXCommuType commuType;

    /** True while no network is known: no connection type has been reported, or it is commu_null. */
    public boolean isNetWorkNull() {
        return commuType == null || commuType.name().equals("commu_null");
    }

    /** True when the reported connection is wifi. */
    public boolean isWifiNetWork() {
        return commuType != null && commuType.name().equals("commu_wifi");
    }

    public com.alibaba.mobileim.channel.constant.WXType.WXCommuType getCommuType() {
        return commuType;
    }

    public void setCommuType(com.alibaba.mobileim.channel.constant.WXType.WXCommuType commuType) {
        this.commuType = commuType;
    }

    public int getCommuStrength() {
        return commuStrength;
    }

    public void setCommuStrength(int commuStrength) {
        this.commuStrength = commuStrength;
    }
}
