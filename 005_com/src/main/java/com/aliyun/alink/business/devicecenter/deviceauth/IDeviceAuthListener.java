package com.aliyun.alink.business.devicecenter.deviceauth;

import unnamed.DCErrorCode;

public interface IDeviceAuthListener {
    /**
     * 此接口回调可能不在主线程
     *
     * @param status
     */
    public void onStatusChange(DeviceAuthBusiness.STATUS status);

    /**
     * 此接口回调可能不在主线程
     *
     * @param udid
     */
    public void onSuccess(String udid);

    /**
     * 此接口回调可能不在主线程
     *
     * @param error
     */
    public void onFail(DCErrorCode error);
}
