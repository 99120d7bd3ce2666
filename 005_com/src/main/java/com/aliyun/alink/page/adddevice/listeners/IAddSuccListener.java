/*
 * Hook called after a device is added, with its uuid; it answers through IAddSuccLisenterResult.
 */
package com.aliyun.alink.page.adddevice.listeners;

import android.content.Context;

public interface IAddSuccListener {
    void afterAddDeviceSucc(Context context, String uuid, IAddSuccLisenterResult result);
}
