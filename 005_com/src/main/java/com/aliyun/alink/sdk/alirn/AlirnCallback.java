/*
 * Receives a ReactInstanceWrapper on success, or an error code, message and exception.
 */
package com.aliyun.alink.sdk.alirn;

import unnamed.ReactInstanceWrapper;

public interface AlirnCallback {
    void onSuccess(ReactInstanceWrapper reactInstanceWrapper);

    void onError(int code, String message, Exception e);
}
