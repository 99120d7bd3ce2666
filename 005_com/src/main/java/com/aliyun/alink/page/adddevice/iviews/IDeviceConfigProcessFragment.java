/*
 * Callbacks for a configuration-progress view: step list refresh, success, next page, failure
 * reports, QR code errors and dialogs.
 */
package com.aliyun.alink.page.adddevice.iviews;

import com.aliyun.alink.page.adddevice.models.DeviceConfigProcessItemModel;

import java.util.List;

public interface IDeviceConfigProcessFragment {
    void refreshStepStatus(List<DeviceConfigProcessItemModel> list);

    /**
     * The success page gets a device ID, while the next page gets a product key and token.
     */
    void toSuccPage(String deviceId);

    // 添加设备下一步，比如跳转wifi配网页面
    void toNextPage(String productKey, String token);

    void showUpdateDialog();

    /**
     * Unlike bindFail, registration failures also carry a method name and API version.
     */
    void registerFail(String code, String message, String methodName, String apiVer);

    void bindFail(String code, String message);

    void invalidQRCode(String message);

    void toFailPage();

    void showDialogTips(String message);

    void deviceManagerAuth(String productKey, String deviceId);
}
