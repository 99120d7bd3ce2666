/*
 * Lists the network configuration steps in declaration order, from enabling Wi-Fi to finding the
 * device through the router, each with a Chinese label that getContent returns.
 */
package com.branoro.ai.binddevice.sdk.managers;

public enum ConfigureStep {
    ENABLE_WIFI("打开Wifi"),
    CONNECT_MIDEA_AP("连接Acme热点"),
    GET_BASE_INFORMATION("获取家电基本信息"),
    WRITE_DEVICE_ID("写入设备ID"),
    GET_AO_INFORMATION("获取A0信息"),
    WRITE_WIFI_CONFIGURE("写Wifi配置"),
    SWIFT_AP_TO_STA("AP切换到STA"),
    CONNECT_ROUTER_AP("连接路由器热点"),
    FIND_DEVICE_IN_ROUTER("在路由器内寻找家电");

    private String mContent;
    ConfigureStep(String content) {
        this.mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
