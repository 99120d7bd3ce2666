// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.event;

/** Connection state of the channel service. */
public interface IServiceConnectListener {

    void onServiceDisConnected(int code);

    void onServiceConnected();
}
