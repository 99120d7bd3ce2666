/*
 * Callback giving a view one boolean saying whether a switch succeeded.
 */
package com.aliyun.alink.page.adddevice.iviews.phoneap;

public interface IPhoneAPWiFiConfigActivity {
    void onSwitchResult(boolean success);
}
