/*
 * Callback that receives a ReactInstanceManagerWrapper on success, or a code, a description and an
 * exception on failure.
 */
package com.aliyun.alink.sdk.alirn;

import unnamed.ReactInstanceManagerWrapper;

public interface ResponseCallback {

    public void onSuccess(ReactInstanceManagerWrapper instanceManager);

    public void onFailure(int code, String desc, Exception ex);
}
