// Stand-in for the payment SDK: only the members this project calls; no payment service is reachable.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

/** Payment: without a payment service every order ends as "cannot pay" (resultStatus 4000). */
public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** @return "resultStatus={..};memo={..};result={..}" */
    public String pay(String orderInfo, boolean showLoading) {
        Log.w("PayTask", "no payment service; order not paid: " + orderInfo);
        return "resultStatus={4000};memo={payment service unavailable};result={}";
    }
}
