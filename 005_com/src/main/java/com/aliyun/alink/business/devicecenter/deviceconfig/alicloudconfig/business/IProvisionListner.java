/*
 * Callback pair that reports a provisioning outcome, each side carrying a response string.
 */
package com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.business;

public interface IProvisionListner {
    public void onSuccess(String rsp);
    public void onFail(String rsp);
}
