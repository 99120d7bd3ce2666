/*
 * Carries a success flag and a string map of parameters from an authorization exit.
 */
package com.aliyun.alink.page.soundbox.douglas.thirdparty.event;

import java.util.Map;

import unnamed.BaseEvent;

public class OAuthExitEvent extends BaseEvent {
    public boolean success;
    public Map<String, String> params;
}
