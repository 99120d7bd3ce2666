/*
 * Builds the gateway request that deletes a custom programme from a channel. It sends the item id
 * inside a one-element metaList and sends the channel id as a top-level parameter.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 删除自定义节目网关请求
 */

public class DeleteChannelDetailRequest extends TRequest {
    public DeleteChannelDetailRequest() {
        setSubMethod("delChannelDetail");
    }

    /**
     * Each call replaces metaList with a new one-entry list, so only the last item id is sent. The
     * id is stored as a string, for example 42 becomes "42", while channelId stays a long.
     */
    public DeleteChannelDetailRequest setItemId(long itemId) {
        Map<String, String> metaList = new HashMap<String, String>();
        metaList.put("itemId", String.valueOf(itemId));
        List<Map<String, String>> metaListWrapper = new ArrayList<Map<String, String>>(1);
        metaListWrapper.add(metaList);
        paramMap.put("metaList", metaListWrapper);
        return this;
    }

    public DeleteChannelDetailRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }
}
