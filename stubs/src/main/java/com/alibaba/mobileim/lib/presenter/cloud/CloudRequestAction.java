// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.cloud;

/** An action run for a pending cloud request (for example when it times out). */
public interface CloudRequestAction {
    void doAction();
}
