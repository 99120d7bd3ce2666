package com.aliyun.alink.sdk.common;

/**
 * 混淆标志
 */
public interface IKeepPublicFields {

}
