package com.aliyun.alink.business.devicecenter.deviceconfig;

import unnamed.ConfigParams;

/**
 * A provisioning strategy; startConfig begins configuration and stopConfig ends it.
 */
public interface IConfigStrategy {

    /**
     * 开始配网
     *
     * @param cb     回调
     * @param params 配网信息
     */
    void startConfig(IConfigCallback cb, ConfigParams params);

    /**
     * 停止配网
     */
    void stopConfig();
}
