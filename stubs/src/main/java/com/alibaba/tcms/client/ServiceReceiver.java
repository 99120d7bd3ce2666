// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/** ResultReceiver sent to the push service; it hands the answer to the local receiver. */
public class ServiceReceiver extends ResultReceiver {
    private LocalReceiver receiver;

    public ServiceReceiver(Handler handler) {
        super(handler);
    }

    public void setReceiver(LocalReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        LocalReceiver r = receiver;
        if (r != null) {
            r.onReceiveResult(resultCode, resultData);
        }
    }
}
