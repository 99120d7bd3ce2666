/*
 * Requests one page of a channel's items. setTargetModule tells the base class to produce a
 * ChannelDetailList, which the detail fragment casts the result to. The setters add channel id,
 * type and collection id to paramMap.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.requests;

import com.aliyun.alink.page.soundbox.thomas.channels.modules.ChannelDetailList;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TPagedRequest;

public class GetChannelDetailListRequest extends TPagedRequest {

    public GetChannelDetailListRequest() {
        setSubMethod("getChannelDetailList");
        setTargetModule(ChannelDetailList.class);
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
