// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.service;

/** System events of the channel. */
public interface IWXSysListener {

    void onWXSysListener(int type, int code);

    void onWXInfoSysListener(int type, String info);
}
