/*
 * Serializable value holder with public mutable fields ssid, xssid and rssi, no logic.
 */
package com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.phoneap;

import java.io.Serializable;

public class WiFiModel implements Serializable {
    public String ssid;
    public String xssid;
    public int rssi;
}
