/*
 * Builds a paged request for the audio.appService getBroadcastList call, with the reply read as
 * BroadcastList. Each setter writes into paramMap and returns this, so calls can be chained.
 */
package com.aliyun.alink.page.soundbox.douglas.broadcast.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.broadcast.modules.BroadcastList;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

/**
 * 获取电台列表
 */

public class GetBroadcastListRequest extends PagedRequest{
    public GetBroadcastListRequest() {
        setMethod("audio.appService");
        setSubMethod("getBroadcastList");
        setContext(BroadcastList.class);
    }

    public GetBroadcastListRequest setProvider(Provider provider) {
        // A null provider is sent as the literal "all" instead of an id.
        if (provider != null) {
            paramMap.put("provider", provider.getId());
        } else {
            paramMap.put("provider", "all");
        }

        return this;
    }

    public GetBroadcastListRequest setCategory(Category category) {
        // Category must not be null, because its itemId is read directly.
        paramMap.put("categoryId", category.itemId);
        return this;
    }

    public GetBroadcastListRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }

}
