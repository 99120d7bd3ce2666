package com.aliyun.alink.page.pageroutor.plugin;

import android.content.Intent;

/**
 * A registered party that is told whenever a device panel is opened.
 */
public interface IPanelPlugin {
    void isDevicePanel(String url, Intent intent);
}
