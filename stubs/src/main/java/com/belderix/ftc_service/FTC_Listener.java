// Stand-in for a device maker's Wi-Fi set-up SDK: hears the end of a transmission.
package com.belderix.ftc_service;

public interface FTC_Listener {
    void onFTCfinished(String result);

    void isSmallMTU(int mtu);
}
