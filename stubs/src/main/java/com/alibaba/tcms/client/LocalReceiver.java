// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.client;

import android.os.Bundle;

/** Receives the answer of the push service to a command. */
public interface LocalReceiver {
    void onReceiveResult(int resultCode, Bundle resultData);
}
