// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.message;

/** Handles the read receipts of an account. */
public interface IMsgReadedHandlerItf {
}
