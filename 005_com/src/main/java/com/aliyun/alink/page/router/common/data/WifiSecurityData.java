package com.aliyun.alink.page.router.common.data;

/**
 * 路由器 wifi 加密算法信息类
 */
public class WifiSecurityData {
    /**
     * All fields are strings as received, with no conversion.
     */
    public String enabled;  // 是否加密
    public String type;     // 加密算法
    public String encryption;  // 算法类型
    public String passphrase;
}
