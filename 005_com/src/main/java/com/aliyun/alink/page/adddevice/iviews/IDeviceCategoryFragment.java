/*
 * Declares the callbacks a category view receives: a refreshed list of key-value pairs, a load
 * failure, or a bad-network notice.
 */
package com.aliyun.alink.page.adddevice.iviews;

import java.util.List;

import unnamed.KeyValuePair;

public interface IDeviceCategoryFragment {

    /**
     * 加载数据
     *
     * @param data list
     */
    public void refreshCateList(List<KeyValuePair> data);

    /**
     * 加载数据失败
     */
    public void loadDataFail();

    /**
     * 坏网络
     */
    public void badNet();
}
