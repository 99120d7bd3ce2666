/*
 * Callbacks for a Wi-Fi setup view: result messages, router UUID and configuration results,
 * remarks, and manager authorization.
 */
package com.aliyun.alink.page.adddevice.iviews;

public interface IDeviceWifiConfigFragment {
    void showResult(String message);

    void toRemarkPage(String deviceId);

    void requestRouterUUIDResult();

    void configResult(boolean success);

    void deviceManagerAuth(String productKey, String deviceName);
}
