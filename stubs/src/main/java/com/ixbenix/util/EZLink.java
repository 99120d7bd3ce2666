// Stand-in for a device maker's smart-link SDK: START would send the network password in
// multicast packets until STOP; no device of that maker is here, so it only records the state.
package com.ixbenix.util;

import android.content.Context;
import android.util.Log;

public class EZLink {
    private static volatile boolean running;

    public static void START(Context context, String password) {
        running = true;
        Log.i("EZLink", "START");
    }

    public static void STOP() {
        running = false;
        Log.i("EZLink", "STOP");
    }
}
