/*
 * Receives the outcome of sending a wearable message: the send result arrives through the
 * inherited ResultCallback, and onNoConnected reports when no node was available.
 */
package com.aliyun.alink.wear.connect;

import com.torsazo.android.common.api.ResultCallback;
import com.torsazo.android.wearable.MessageApi;

import unnamed.WearMessage;
import unnamed.ClassRefAnchor;

public interface IWearConnectListener extends ResultCallback<MessageApi.SendMessageResult> {
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * 无可用节点时,连接回调
     */
    void onNoConnected(WearMessage wearMessage);
}
