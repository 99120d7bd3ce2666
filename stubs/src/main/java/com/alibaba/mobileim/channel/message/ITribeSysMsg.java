// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message;

/** A tribe system message. */
public interface ITribeSysMsg extends IMsg {

    int getTribeSysMsgType();

    String getChangerId();

    String getTribeInfo();
}
