package com.aliyun.alink.business.acache;

/**
 * Receives the string result of an asynchronous bundle request, or null when there is none.
 */
public interface IResultListener {
    void onResult(String result);
}
