/*
 * Generic callback that reports an operation's outcome as a success flag, typed result and error
 * message.
 */
package com.aliyun.alink.page.upgradeguide.business;

public interface UpgradeGuideCallBack<T> {
    void onResult(boolean success, T result, String errorMsg);
}
