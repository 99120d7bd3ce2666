// Stand-in for a device maker's Wi-Fi set-up SDK: it would encode the network's name and password
// in the lengths of broadcast packets; here no device of that maker listens, so a transmission
// runs until it is stopped and reports nothing.
package com.belderix.ftc_service;

import android.util.Log;

public class FTC_Service {
    private static final FTC_Service INSTANCE = new FTC_Service();
    private FTC_Listener listener;

    public static FTC_Service getInstence() {
        return INSTANCE;
    }

    public void transmitSettings(String ssid, String password, int ip, FTC_Listener listener) {
        this.listener = listener;
        Log.i("FTC_Service", "transmitSettings ssid=" + ssid + " ip=" + ip);
    }

    public void stopTransmitting() {
        listener = null;
    }
}
