package com.aliyun.alink.page.adddevice.base;

/**
 * 添加设备页面枚举
 *
 */
public enum Page {
    /**
     * 选择配网类型（包含扫码配网、设备AP配网+手动配网）
     */
    Operation,

    /**
     * 配置wifi
     */
    WifiConfig,

    /**
     * 配网过程
     */
    ConfigProcess,

    /**
     * 配网过程
     */
    ConfigProcessV3,

}
