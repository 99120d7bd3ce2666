// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.track;

/** Base information that the push SDK's tracking reports: the registered device id. */
public class SdkBaseInfoHelper {
    private static final SdkBaseInfoHelper INSTANCE = new SdkBaseInfoHelper();
    private volatile String deviceId;

    public static SdkBaseInfoHelper getInstance() {
        return INSTANCE;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
