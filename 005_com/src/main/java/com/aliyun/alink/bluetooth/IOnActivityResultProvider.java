/*
 * Registers and unregisters activity-result listeners and exposes an Activity as its context.
 */
package com.aliyun.alink.bluetooth;

import android.app.Activity;

public interface IOnActivityResultProvider {
    void registerOnActivityResultListener(IOnActivityResultListener listener);
    void unregisterOnActivityResultListener(IOnActivityResultListener listener);
    Activity getContext();
}
