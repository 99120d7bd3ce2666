/*
 * Lets a view redraw itself from the DeviceModel passed to refreshUI.
 */
package com.aliyun.alink.page.adddevice.iviews;

import com.aliyun.alink.page.adddevice.models.DeviceModel;

public interface IDeviceOperationFragment {
    void refreshUI(DeviceModel model);
}
