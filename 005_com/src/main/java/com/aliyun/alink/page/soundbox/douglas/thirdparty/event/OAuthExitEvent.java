/*
 * Result of the OAuth page: whether authorization succeeded, plus the callback's query parameters.
 */
package com.aliyun.alink.page.soundbox.douglas.thirdparty.event;

import java.util.Map;

import unnamed.PluginBase2;

public class OAuthExitEvent extends PluginBase2 {

    public boolean success;
    public Map<String, String> params;

}
