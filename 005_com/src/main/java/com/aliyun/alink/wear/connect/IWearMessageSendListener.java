/*
 * Reports how sending a wearable message ended: success with a result node value, failure, or no
 * connected node; each callback receives the message concerned.
 */
package com.aliyun.alink.wear.connect;

import unnamed.WearMessage;
import unnamed.ClassRefAnchor;

public interface IWearMessageSendListener {
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * 消息发送成功,会回调该方法
     */
    void onSuccess(int resultNode, WearMessage wearMessage);

    /**
     * 消息发送失败,会回调该方法
     */
    void onFailed(WearMessage wearMessage);

    /**
     * 无可用节点时,连接回调
     */
    void onNoConnected(WearMessage wearMessage);
}
