// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.login;

/** Told about the connection of a logged-in account. */
public interface IYWConnectionListener {
    void onDisconnect(int code, String info);

    void onReConnecting();

    void onReConnected();
}
