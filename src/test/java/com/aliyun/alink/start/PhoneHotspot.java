package com.aliyun.alink.start;

import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * The phone's Wi-Fi hotspot, which Robolectric's Wi-Fi manager lacks: its state as the platform
 * reports it to system calls (13 on, 11 off). Since Android 8 an app can't switch it on itself; the
 * user does, in the phone's settings ({@link AppDriver#hotspot()}).
 */
@Implements(WifiManager.class)
public class PhoneHotspot extends ShadowWifiManager {
    static volatile boolean on;

    @Implementation
    protected int getWifiApState() {
        return on ? 13 : 11;
    }

    @Implementation
    protected boolean isWifiApEnabled() {
        return on;
    }
}
