/*
 * Receives a ReactInstanceManagerWrapper on success, or an error code, message and exception.
 */
package com.aliyun.alink.sdk.alirn;

import unnamed.ReactInstanceManagerWrapper;

public interface AlirnListener {
    void onSuccess(ReactInstanceManagerWrapper reactInstanceManagerWrapper);

    void onError(int code, String message, Exception e);
}
