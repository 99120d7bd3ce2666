/*
 * Reports one outcome as a success flag with a message.
 */
package com.aliyun.alink.page.health.listener;

public interface ICallBack {
    void onResult(boolean ok, String message);
}
