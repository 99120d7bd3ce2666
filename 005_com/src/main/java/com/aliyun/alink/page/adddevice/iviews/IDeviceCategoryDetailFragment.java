package com.aliyun.alink.page.adddevice.iviews;

import com.aliyun.alink.page.adddevice.models.DeviceModel;

import java.util.List;

import unnamed.DeviceCredentials;

/**
 * View contract for a category's device list; loadBadNet reports a network failure while loading.
 */
public interface IDeviceCategoryDetailFragment {
    /**
     * 点击返回结果
     *
     * @param result   DeviceModel
     * @param position 条目位置
     */
    public void itemClickResult(DeviceModel result, int position);

    /**
     * 加载数据
     *
     * @param products list
     */
    void refreshListData(List<DeviceCredentials> products);


    void loadBadNet();
}
