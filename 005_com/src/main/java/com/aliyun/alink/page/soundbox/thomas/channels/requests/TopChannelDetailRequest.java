/*
 * Builds the gateway request that pins a custom programme to the top of a channel. The request
 * takes two ids, both sent as top-level longs.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

/**
 * 置顶自定义节目网关请求
 */

public class TopChannelDetailRequest extends TRequest {
    public TopChannelDetailRequest() {
        setSubMethod("topChannelDetail");
    }

    /**
     * Unlike the delete request, itemId is sent here as a plain long, not wrapped in metaList.
     */
    public TopChannelDetailRequest setItemId(long itemId) {
        paramMap.put("itemId", itemId);
        return this;
    }

    public TopChannelDetailRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }
}
