package com.aliyun.alink.page.pageroutor.listener;

import android.content.Intent;

/**
 * Told when a navigation opens a device panel, with the panel's url and intent.
 */
public interface IPanelListener {
    void isDevicePanel(String url, Intent intent);
}
