/*
 * Callback contract that receives one DCErrorCode when an operation fails.
 */
package com.aliyun.alink.business.devicecenter.deviceconfig;

import unnamed.DCErrorCode;

public interface IDCFailCallback {
    void onFailure(DCErrorCode error);
}
