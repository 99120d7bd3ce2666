// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.service;

/** Listener of the push connection: messages and connection states. */
public interface ITCMPushListener {
    void onPushData(long msgId, String appKey, String plain, String property, boolean reserved);

    void onStatus(int status, String data);

    void onXpushStatus(int status, String data);
}
