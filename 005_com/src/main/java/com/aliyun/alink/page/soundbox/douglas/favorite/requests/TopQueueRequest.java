/*
 * Builds a DRequest with sub-method topChannelDetail that names an item and a channel. These
 * setters return void, so unlike the others here they cannot be chained.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;

public class TopQueueRequest extends DRequest {

    {
        setSubMethod("topChannelDetail");
    }

    public void setItemId(long itemId) {
        paramMap.put("itemId", itemId);
    }

    public void setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
    }
}
