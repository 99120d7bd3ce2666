/*
 * Callbacks for a device remark view: remark list and save results, error and reward dialogs,
 * finishing, and network trouble.
 */
package com.aliyun.alink.page.adddevice.iviews;

public interface IDeviceRemarkFragment {
    void refreshRemarks(boolean success, Object[] remarks);

    void remarkSucc();

    void showDialog(String error);

    // 显示会员红包弹层
    void showRedEnvelopeDialog(String title, String desc);

    // 结束添加设备流程
    void finishAddDevice();

    void badNetWork();
}
