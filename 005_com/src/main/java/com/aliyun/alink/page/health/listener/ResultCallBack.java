/*
 * Delivers a typed result, or an error code with a message.
 */
package com.aliyun.alink.page.health.listener;

public interface ResultCallBack<T> {

    void onFailure(String code, String message);

    void onSuccess(T result);
}
