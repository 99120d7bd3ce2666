/*
 * Builds a "syncAccount" request: the constructor sets the sub-method, and each setter stores one
 * parameter in the inherited paramMap and returns this, so calls can be chained before the request
 * is sent.
 */
package com.aliyun.alink.page.soundbox.douglas.thirdparty.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Channel;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

import java.util.Map;

/**
 * 同步账号请求
 */

public class SyncAccountRequest extends DRequest {
    public SyncAccountRequest() {
        setSubMethod("syncAccount");
    }

    public SyncAccountRequest setProvider(Provider provider) {
        // Only the provider's id goes into the map, not the object; a null provider fails here on
        // getId().
        paramMap.put("provider", provider.getId());
        return this;
    }

    public SyncAccountRequest setUserId(String uid) {
        paramMap.put("uid", uid);
        return this;
    }

    public SyncAccountRequest setChannel(Channel channel) {
        paramMap.put("channelId", channel.getId());
        return this;
    }

    public SyncAccountRequest setParams(Map<String, String> params) {
        paramMap.put("oauthParams", params);
        return this;
    }
}
