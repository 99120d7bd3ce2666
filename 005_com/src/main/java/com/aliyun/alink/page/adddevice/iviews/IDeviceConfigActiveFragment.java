/*
 * Callbacks for a device activation view: countdown updates, activation request success or
 * failure, retry, and page changes.
 */
package com.aliyun.alink.page.adddevice.iviews;

public interface IDeviceConfigActiveFragment {
    void toFailPage();

    void toNextPage(String productKey);

    void refreshTimer(int second);

    void reqActiveSucc(String productKey);

    void reqActiveFail(String code, String message);

    void activeFailAndRetry();
}
