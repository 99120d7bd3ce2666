/*
 * Builds the "syncAccount" request. Chainable setters supply the provider id, the user id, the
 * channel and the OAuth parameters.
 */
package com.aliyun.alink.page.soundbox.douglasv2.thirdparty.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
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

    public SyncAccountRequest setUserId (String uid) {
        paramMap.put("uid", uid);
        return this;
    }

    public SyncAccountRequest setChannel(Channel channel) {
        paramMap.put("channelId", channel.getId());
        return this;
    }

    /**
     * Both setChannel overloads write the same "channelId" key: one takes a Channel object, the
     * other a raw id.
     */
    public SyncAccountRequest setChannel(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }

    public SyncAccountRequest setParams(Map<String, String> params) {
        // The map is stored as one nested value under "oauthParams", rather than spread into
        // separate keys.
        this.paramMap.put("oauthParams", params);
        return this;
    }
}
