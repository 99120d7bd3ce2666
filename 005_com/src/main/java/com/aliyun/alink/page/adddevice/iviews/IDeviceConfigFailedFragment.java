/*
 * Callbacks for a configuration-failure view covering tips, a remote helper entry, enrollee delete
 * results and network trouble.
 */
package com.aliyun.alink.page.adddevice.iviews;

public interface IDeviceConfigFailedFragment {
    /**
     * Tips and detail tips come as two separate arrays.
     */
    void refreshTips(String tips[], String detailTips[]);

    void showRemoteHelperEntry(boolean show);

    void reqEnrolleeDeleteSucc();

    void reqEnrolleeDeleteFail(String code, String message);

    void badNetWork();
}
