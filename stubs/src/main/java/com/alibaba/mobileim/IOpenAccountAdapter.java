// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim;

/** Gives the IM SDK the session of the app's open account. */
public interface IOpenAccountAdapter {
    String getOpenId();

    String getSessionId();

    void refresh();
}
