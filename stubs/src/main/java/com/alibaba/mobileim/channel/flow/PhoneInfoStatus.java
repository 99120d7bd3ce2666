// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.channel.flow;

/** What the IM channel asks of the phone: network, app and OS version. */
public interface PhoneInfoStatus {
    boolean isNetworkAvailable();

    String getNetworkType();

    String getAppVersion();

    int getOSVersion();
}
