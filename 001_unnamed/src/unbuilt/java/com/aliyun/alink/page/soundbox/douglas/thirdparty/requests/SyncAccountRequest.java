/*
 * Builds a "syncAccount" call. The constructor sets the sub-method, and each chained setter puts
 * one entry into paramMap; the OAuth parameter map is stored whole under "oauthParams".
 */
package com.aliyun.alink.page.soundbox.douglas.thirdparty.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Channel;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

import java.util.Map;

public class SyncAccountRequest extends DRequest {
    public SyncAccountRequest() {
        setSubMethod("syncAccount");
    }

    /**
     * The provider and the channel are reduced to their ids, so a null argument throws
     * NullPointerException here.
     */
    public SyncAccountRequest setProvider(Provider provider) {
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
