// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

/** An entry carried inside channel requests and responses. */
public class NotifyPlugin {
    private int pluginid;
    private String data;
    private int extraFlag;
    private String msgbody;
    private int appId;
    private int bindPid;
    private String syncFlag;

    public int getPluginid() {
        return pluginid;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExtraFlag(int extraFlag) {
        this.extraFlag = extraFlag;
    }

    public void setMsgbody(String msgbody) {
        this.msgbody = msgbody;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setBindPid(int bindPid) {
        this.bindPid = bindPid;
    }

    public void setSyncFlag(String syncFlag) {
        this.syncFlag = syncFlag;
    }
}
