/*
 * Builds a request for the "syncAccount" sub-method, set in the constructor, and fills the
 * inherited paramMap through setters that each return this so that calls can be chained.
 */
package com.aliyun.alink.page.soundbox.douglasv2.thirdparty.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Channel;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

import java.util.Map;

/**
 * 第三方账号同步
 */
public class SyncAccountRequest extends DRequest {
    public SyncAccountRequest() {
        setSubMethod("syncAccount");
    }

    public SyncAccountRequest setProvider(Provider provider) {
        // Only the provider's id is stored, and getId is called on the argument, so provider must
        // not be null.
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

    /**
     * Both setChannel overloads write the same "channelId" key, so whichever is called last wins.
     */
    public SyncAccountRequest setChannel(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }

    public SyncAccountRequest setParams(Map<String, String> params) {
        // The whole map is stored as one nested value under "oauthParams"; its entries are not
        // merged into the top-level keys.
        paramMap.put("oauthParams", params);
        return this;
    }
}
