/*
 * Callback that receives a launch stage together with an integer error code.
 */
package com.aliyun.alink.alirn.launch;

public interface OnLoadingStatusChangedListener {
    void onLoadingStatusChanged(LoadingStatus status, int errorCode);
}
