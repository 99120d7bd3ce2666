package com.aliyun.alink.sdk.health.register;

/**
 * 注册接口
 */

public interface ICallBack {
    /**
     * 注册/登录成功响应
     *
     * @param deviceId 返回的device id
     */
    void onSuccess(String deviceId);

    /**
     * 注册/登录失败响应
     *
     * @param error 错误信息
     */
    void onFailure(String error);
}
