/*
 * Carries an OAuth outcome: a success flag and the callback query parameters.
 */
package com.aliyun.alink.page.soundbox.douglasv2.thirdparty.event;

import java.util.Map;

import unnamed.BaseEvent;

public class OAuthExitEvent extends BaseEvent {
    public boolean success;
    public Map<String, String> params;
}
