// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

/** Told when a conversation's messages change: one updated, a new one come, the peer typing. */
public interface IYWMessageListener {
    void onItemUpdated();

    void onItemComing();

    void onInputStatus(byte status);
}
