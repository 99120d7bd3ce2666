package com.aliyun.alink.business.devicecenter.deviceconfig;

import unnamed.ConfigParams;

/**
 * Checks whether the provisioning parameters are valid before configuration runs.
 */
public interface IConfigCheckValid {

    /**
     * 配网信息是否合法
     *
     * @param cb     回调
     * @param config 配网信息
     * @return 是、否
     */
    boolean isParamsVaild(IConfigCallback cb, ConfigParams config);

    /**
     * 是否支持配网信息检查
     *
     * @param cb 回调
     * @return 是、否
     */
    boolean isSupportCheck(IConfigCallback cb);
}
