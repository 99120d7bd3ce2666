/*
 * Request for the delChannelDetail sub-method whose chained setters put a channel id and an item
 * entry into the inherited paramMap.
 */
package com.aliyun.alink.page.soundbox.favorite.requests;

import com.aliyun.alink.page.soundbox.base.requests.DRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteFromQueueRequest extends DRequest {
    public DeleteFromQueueRequest() {
        setSubMethod("delChannelDetail");
    }

    /**
     * Wraps the id as a string in a one-entry map inside a one-element list under metaList, so 42
     * becomes [{itemId: "42"}]; a second call replaces the list rather than appending.
     */
    public DeleteFromQueueRequest setItemId(long id) {
        Map metaList = new HashMap();
        metaList.put("itemId", String.valueOf(id));
        List list = new ArrayList(1);
        list.add(metaList);

        this.paramMap.put("metaList", list);
        return this;
    }

    public DeleteFromQueueRequest setChannelId(long channelId) {
        this.paramMap.put("channelId", channelId);
        return this;
    }
}
