/*
 * Deprecated bus event holding the user-info map passed to its constructor, stored by reference,
 * not copied.
 */
package com.aliyun.alink.events;

import java.util.Map;

import unnamed.BaseEvent;

/**
 * 用户信息是否改变的消息
 */
@Deprecated
public class UserInfoChangedEvent extends BaseEvent {
    /**
     * 用户信息
     */
    public Map<String, Object> mUserInfo;

    public UserInfoChangedEvent(Map<String, Object> userInfo) {
        mUserInfo = userInfo;
    }
}
