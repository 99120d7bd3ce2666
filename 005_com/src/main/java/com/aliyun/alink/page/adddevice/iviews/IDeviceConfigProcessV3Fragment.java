/*
 * Callbacks for the V3 configuration-progress view: countdown, failure details, next page with an
 * enrollee device, and enrollee add failure.
 */
package com.aliyun.alink.page.adddevice.iviews;

import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeData;

public interface IDeviceConfigProcessV3Fragment {

    /**
     * The flag marks a discovery timeout; code, message and detail message describe the failure.
     */
    void toFailPage(boolean discoveryTimeout, String code, String message, String detailMessage);

    void refreshTimer(int timeout);

    void toNextPage(DeviceEnrolleeData enrolleeDevice);

    void enrolleeAddFail(String code, String message);
}
