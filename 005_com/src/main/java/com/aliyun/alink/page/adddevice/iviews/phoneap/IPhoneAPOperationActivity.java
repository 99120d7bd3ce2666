/*
 * Callbacks for a view to learn whether Wi-Fi access point setup succeeded or failed.
 */
package com.aliyun.alink.page.adddevice.iviews.phoneap;

public interface IPhoneAPOperationActivity {
    void setupWiFiAPSucc();
    void setupWiFiFail();
}
