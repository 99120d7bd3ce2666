/*
 * Same shape as ResponseCallback, except that success delivers a ReactInstanceWrapper.
 */
package com.aliyun.alink.sdk.alirn;

import unnamed.ReactInstanceWrapper;

public interface ResponseListener {
    public void onSuccess(ReactInstanceWrapper instanceWrapper);

    public void onFailure(int code, String desc, Exception ex);
}
