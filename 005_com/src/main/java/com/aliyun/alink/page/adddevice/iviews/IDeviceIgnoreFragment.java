/*
 * Callbacks for a view of ignored devices that report whether the list loaded and whether a
 * restore succeeded, with error details.
 */
package com.aliyun.alink.page.adddevice.iviews;

import com.aliyun.alink.page.adddevice.models.IgnoreDeviceModel;

import java.util.List;

public interface IDeviceIgnoreFragment {
    // 列表加载完成回调
    void loadListResult(boolean isSuccess, List<IgnoreDeviceModel> dataList);

    // 恢复回调
    void restoreResult(boolean isSuccess, String errorCode, String errorCodeDesc, String item);
}
