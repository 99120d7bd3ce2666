/*
 * Receives one resolved local mDNS service: its IP, port, product key, device name and extra
 * parameters.
 */
package com.aliyun.alink.business.devicecenter.devicediscovery.mdns;

import java.util.Map;

public interface ILocalMDNSListener {
    void serviceResolved(String ip, String productKey, String deviceName, int port, Map<String, String> params);
}
