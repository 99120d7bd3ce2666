/*
 * Declares the callbacks a device-list view receives: refreshed device targets, a bad-network
 * notice, a page timeout, and a timer value to show.
 */
package com.aliyun.alink.page.adddevice.iviews.phoneap;

import java.util.List;

import unnamed.DeviceTarget;

public interface IPhoneAPDeviceListActivity {

    /**
     * 刷新列表数据
     *
     * @param models list
     */
    public void onListDataRefresh(List<DeviceTarget> models);

    /**
     * 坏网络返回
     */
    public void badNet();

    /**
     * 页面超时回调
     */
    public void onTimeOut();

    void refreshTimer(int time);
}
