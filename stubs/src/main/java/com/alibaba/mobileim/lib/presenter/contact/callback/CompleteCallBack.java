// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.contact.callback;

/** Told when a fetch has finished, whatever its outcome. */
public interface CompleteCallBack {
    void onFinish();
}
