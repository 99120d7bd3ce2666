// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms;

/** Receives what the push channel delivers: messages and the channel's states. */
public interface PushDataListener {
    void onPushData(long msgId, String appKey, String data, String property, boolean reserved);

    void onStatus(int status, String data);

    void onXpushStatus(int status, String data);
}
