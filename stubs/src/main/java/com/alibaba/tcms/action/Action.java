// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.action;

import android.content.Context;
import android.os.ResultReceiver;

/** A command of the push service: its text parameter is parsed, then processed; the answer goes to the receiver. */
public interface Action<T> {
    T parser(String param);

    void process(T param, ResultReceiver receiver);

    void setContext(Context context);

    /** Whether the command needs the push channel to be signed in. */
    boolean checkLogin();
}
