/*
 * Serializable holder for one Wi-Fi scan entry: hardware address, signal strength and network
 * name.
 */
package com.alipay.mobilelbs.common.service.facade.info;

import java.io.Serializable;

public class WifiInfo implements Serializable {

    private static final long serialVersionUID = 3474092871723143332L;

    public String             mac;
    public int                rssi;
    public String             ssid;

}
