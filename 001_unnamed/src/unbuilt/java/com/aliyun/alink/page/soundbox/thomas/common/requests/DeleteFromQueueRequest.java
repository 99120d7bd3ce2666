/*
 * Builds a delChannelDetail sub-request that removes one item from a channel. Its arguments are
 * stored directly in the inherited paramMap.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteFromQueueRequest extends TRequest {

    public DeleteFromQueueRequest() {
        setSubMethod("delChannelDetail");
    }

    /**
     * Replaces any earlier metaList with a one-entry list, so only the last id set is kept. For
     * example, 42 becomes [{itemId:"42"}].
     */
    public DeleteFromQueueRequest setItemId(long itemId){
        Map<String, String> item = new HashMap<>();
        item.put("itemId", String.valueOf(itemId));
        List<Map<String, String>> metaList = new ArrayList<>(1);
        metaList.add(item);
        paramMap.put("metaList", metaList);
        return this;
    }


    public DeleteFromQueueRequest setChannelId(long channelId){
        paramMap.put("channelId", channelId);
        return this;
    }

    /**
     * Reads back the first id stored by setItemId, or returns 0 when no metaList was set or it is
     * empty.
     */
    public long itemId() {
        if (paramMap.get("metaList") == null) return 0;
        List<Map<String, String>> metaList = (List<Map<String, String>>) paramMap.get("metaList");
        return metaList.isEmpty() ? 0 : Long.valueOf(metaList.get(0).get("itemId"));
    }

    /**
     * Public flag that is not written into paramMap.
     */
    public boolean sendFromBottomBar;
}
