// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.httpmodel;

/** Last known strength of the connection. */
public class NetWorkState {
    private volatile int commuStrength;
    private volatile com.alibaba.mobileim.channel.constant.WXType.WXCommuType commuType;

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
