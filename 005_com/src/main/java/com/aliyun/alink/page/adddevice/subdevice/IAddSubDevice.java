/*
 * Declares how to start a sub-device connection for a DeviceModel, with progress reported through
 * an IConfigCallback, and how to stop that connection.
 */
package com.aliyun.alink.page.adddevice.subdevice;

import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.page.adddevice.models.DeviceModel;

public interface IAddSubDevice {
    void startConnectSubDevice(IConfigCallback iConfigCallback, DeviceModel deviceModel);

    void stopConnect();
}
