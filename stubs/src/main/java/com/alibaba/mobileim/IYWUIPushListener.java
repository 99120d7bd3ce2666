// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim;

/** Told by the UI kit that a message came, whether or not it was notified. */
public interface IYWUIPushListener {
    void onMessageComing();
}
