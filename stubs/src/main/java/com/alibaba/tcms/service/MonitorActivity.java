// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.service;

import android.app.Activity;
import android.os.Bundle;

/** Invisible activity that wakes the push service and closes at once. */
public class MonitorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
