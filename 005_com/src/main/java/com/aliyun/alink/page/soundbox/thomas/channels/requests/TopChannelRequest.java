/*
 * Builds the gateway request that pins a channel to the top, given only its channel id.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

public class TopChannelRequest extends TRequest {
    public TopChannelRequest() {
        setSubMethod("topChannel");
    }

    public TopChannelRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }
}
