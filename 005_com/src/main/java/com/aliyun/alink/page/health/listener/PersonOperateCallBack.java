/*
 * Reports a person operation's failure message or its completed action.
 */
package com.aliyun.alink.page.health.listener;

/**
 * 人员操作callback
 */
public interface PersonOperateCallBack {
    public void onFail(String message);

    public void onSuccess(String action);
}
