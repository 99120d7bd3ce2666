/*
 * Request for the topChannelDetail sub-method; its two setters put itemId and channelId into
 * paramMap and, returning void, cannot be chained.
 */
package com.aliyun.alink.page.soundbox.favorite.requests;

import com.aliyun.alink.page.soundbox.base.requests.DRequest;

public class TopQueueRequest extends DRequest {
    public TopQueueRequest() {
        setSubMethod("topChannelDetail");
    }

    public void setItemId(long itemId) {
        paramMap.put("itemId", itemId);
    }

    public void setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
    }
}
