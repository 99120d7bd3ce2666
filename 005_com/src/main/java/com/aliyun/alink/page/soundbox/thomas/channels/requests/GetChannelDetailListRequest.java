/*
 * Builds a paged request for the programme list of a channel, with ChannelDetailList as the target
 * module. The three setters add optional filters to paramMap. A filter that is never set is not
 * put there by this class, and setting a filter again overwrites it.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.requests;

import com.aliyun.alink.page.soundbox.thomas.channels.modules.ChannelDetailList;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TPagedRequest;

/**
 * 获取节目列表
 */

public class GetChannelDetailListRequest extends TPagedRequest {
    public GetChannelDetailListRequest() {
        setSubMethod("getChannelDetailList");
        setTargetModule(ChannelDetailList.class);
    }

    public GetChannelDetailListRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }

    /**
     * The type is passed through as an int without any check of its range.
     */
    public GetChannelDetailListRequest setChannelType(int channelType) {
        paramMap.put("channelType", channelType);
        return this;
    }

    public GetChannelDetailListRequest setCollectionId(long collectionId) {
        paramMap.put("collectionId", collectionId);
        return this;
    }
}
