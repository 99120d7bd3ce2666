/*
 * Deprecated bus event holding the network status map passed to its constructor, stored by
 * reference, not copied.
 */
package com.aliyun.alink.events;

import java.util.Map;

import unnamed.BaseEvent;

/**
 * 网络状态的消息
 */
@Deprecated
public class NetWorkStatusEvent extends BaseEvent {
    /**
     * 网络状态
     */
    public Map<String, Object> mNetWorkStatus;


    public NetWorkStatusEvent(Map<String, Object> networkStatus) {
        mNetWorkStatus = networkStatus;
    }
}
