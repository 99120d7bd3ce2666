package com.aliyun.alink.wear.connect;

import com.torsazo.android.wearable.MessageApi;

import unnamed.ClassRefAnchor;

/**
 * filter lets a receiver accept or decline a message by sender node, path and qos before handling
 * it.
 */
public interface IWearMessageReceiver extends MessageApi.MessageListener {
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * 消息监听器过滤器
     *
     * @param nodeId 发送消息节点Id
     * @param path   发送消息路由path
     * @param qos    发送消息消息等级
     */
    boolean filter(String nodeId, String path, int qos);
}
