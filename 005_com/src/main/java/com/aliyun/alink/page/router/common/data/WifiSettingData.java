package com.aliyun.alink.page.router.common.data;

/**
 * Values stay as raw strings, with no checks on them.
 */
public class WifiSettingData {
    public String enabled;   // 无线基础设置开关
    public String bssid;
    public String ssid;      // wifi 名称
    public String mode;      // wifi 协议类型
    public String ssidBroadcast; // ssid 广播
}
