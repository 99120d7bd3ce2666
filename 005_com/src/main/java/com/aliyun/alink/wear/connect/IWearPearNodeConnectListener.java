/*
 * Notifies a listener when the connection state of the paired node changes, passing true when
 * connected.
 */
package com.aliyun.alink.wear.connect;

import unnamed.ClassRefAnchor;

public interface IWearPearNodeConnectListener {
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * 配对节点连接状态变化回调
     */
    void onConnectChanged(boolean isConnect);
}
