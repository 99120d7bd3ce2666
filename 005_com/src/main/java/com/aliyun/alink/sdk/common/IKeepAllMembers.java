package com.aliyun.alink.sdk.common;

/**
 * 混淆标识
 */
public interface IKeepAllMembers {

}
