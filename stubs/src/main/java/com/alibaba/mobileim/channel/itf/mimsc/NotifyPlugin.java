// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

/** An entry carried inside channel requests and responses. */
public class NotifyPlugin {
    private int pluginid;

    public int getPluginid() {
        return pluginid;
    }
}
