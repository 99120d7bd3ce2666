/*
 * Listens for wearable data changes, adding a filter method that takes a DataEventBuffer and
 * answers whether this listener is assigned to handle that data.
 */
package com.aliyun.alink.wear.connect;

import com.torsazo.android.wearable.DataApi;
import com.torsazo.android.wearable.DataEventBuffer;

import unnamed.ClassRefAnchor;

public interface IWearDataListener extends DataApi.DataListener{
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * 数据监听器过滤器
     *
     * @param dataEventBuffer dataEventBuffer
     * @return ture:当前被分配此消息进行处理, false:不被允许处理此消息
     */
    boolean filter(DataEventBuffer dataEventBuffer);
}
