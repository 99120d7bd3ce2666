/*
 * Builds the "getChannelDetailList" paged request, whose reply is parsed as an ItemList. Each
 * setter puts one parameter into paramMap under a fixed key and returns the request for chaining,
 * so a later call with the same key replaces the earlier value.
 */
package com.aliyun.alink.page.soundbox.douglas.qingting.requests;

import com.aliyun.alink.page.soundbox.douglas.base.models.ItemList;
import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;

public class GetChannelDetailListRequest extends PagedRequest {

    public GetChannelDetailListRequest() {
        setSubMethod("getChannelDetailList");
        setTargetModule(ItemList.class);
    }

    public GetChannelDetailListRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }

    public GetChannelDetailListRequest setChannelType(int channelType) {
        paramMap.put("channelType", channelType);
        return this;
    }

    public GetChannelDetailListRequest setCollectionId(long collectionId) {
        paramMap.put("collectionId", collectionId);
        return this;
    }
}
