/*
 * Posted when the authorization page closes: a success flag and the callback query parameters, or
 * null.
 */
package com.aliyun.alink.page.soundbox.douglasv2.thirdparty.event;

import java.util.Map;

import unnamed.BaseEvent;

/**
 * 用于将授权结果回传
 */
public class OAuthExitEvent extends BaseEvent {

    public boolean success;
    public Map<String, String> params;

}
