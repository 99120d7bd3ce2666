/*
 * Reports how an OAuth page ended: a success flag, plus callback query parameters on success.
 */
package com.aliyun.alink.page.soundbox.thirdparty.event;

import java.util.Map;

import unnamed.BaseEvent;

public class OAuthExitEvent
        extends BaseEvent {
    public Map<String, String> params;
    public boolean success;
}
