package com.aliyun.alink.sdk.net.anet;

public interface IConnectHelper {

    /**
     * 封装HTTP定义的数据
     * @param request   原始数据
     * @return          封装后的数据
     */
    String getConnectContext(ARequest request);

    /**
     * 解析返回的JSON数据
     * @param data      返回数据
     * @return          AResponse对象
     */
    AResponse parse(Object data);
}
