/*
 * Builds the "syncAccount" sub-request. Each fluent setter puts one entry into the inherited
 * paramMap and returns this, so the calls can be chained in any order.
 */
package com.aliyun.alink.page.soundbox.thirdparty.requests;

import com.aliyun.alink.page.soundbox.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Channel;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

import java.util.Map;

public class SyncAccountRequest extends DRequest {
    public SyncAccountRequest() {
        setSubMethod("syncAccount");
    }

    public SyncAccountRequest setProvider(Provider provider) {
        paramMap.put("provider", provider.getId());
        return this;
    }

    public SyncAccountRequest setUserId(String userId) {
        paramMap.put("uid", userId);
        return this;
    }

    public SyncAccountRequest setChannel(Channel channel) {
        paramMap.put("channelId", channel.getId());
        return this;
    }

    /**
     * Stores the map object itself under "oauthParams", while the other setters store plain ids or
     * strings.
     */
    public SyncAccountRequest setParams(Map<String, String> params) {
        paramMap.put("oauthParams", params);
        return this;
    }
}
