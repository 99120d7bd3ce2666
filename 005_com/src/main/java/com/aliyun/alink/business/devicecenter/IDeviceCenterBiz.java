/*
 * Declares the calls a device-configuration component offers: prepare with a context, parameters
 * and prepare callback; start with a context, parameters and config callback; and a stop with no
 * arguments.
 */
package com.aliyun.alink.business.devicecenter;

import android.content.Context;

import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.IPrepareCallback;

import unnamed.ConfigParams;
import unnamed.PrepareParams;

public interface IDeviceCenterBiz {

    public void prepareDeviceConfig(final Context context, PrepareParams params, IPrepareCallback cb);

    public void startDeviceConfig(Context context, ConfigParams params, IConfigCallback cb);

    public void stopDeviceConfig();
    
}
