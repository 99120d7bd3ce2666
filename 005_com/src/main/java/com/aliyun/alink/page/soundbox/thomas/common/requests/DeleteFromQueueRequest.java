/*
 * Builds a delChannelDetail request that removes an item from a channel. The item id is stored
 * inside a one-element metaList, and itemId() reads it back out.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteFromQueueRequest extends TRequest {
    public boolean sendFromBottomBar;

    public DeleteFromQueueRequest() {
        setSubMethod("delChannelDetail");
    }

    /**
     * Each call replaces metaList with a new single-entry list, so only the last item id set is
     * kept. The id is stored as a string.
     */
    public DeleteFromQueueRequest setItemId(long itemId) {
        Map<String, String> itemData = new HashMap<>();
        itemData.put("itemId", String.valueOf(itemId));

        List<Map<String, String>> metaList = new ArrayList<>(1);
        metaList.add(itemData);

        paramMap.put("metaList", metaList);
        return this;
    }

    public DeleteFromQueueRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }

    /**
     * Returns 0 when no metaList has been set or the list is empty. Otherwise it parses the string
     * in the first entry, so setItemId(42) reads back as 42.
     */
    public long itemId() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        long itemId = 0;
        if (paramMap.get("metaList") != null) {
            List<Map<String, String>> metaList = (List<Map<String, String>>) paramMap.get("metaList");

            if (!metaList.isEmpty()) {
                Map<String, String> itemData = metaList.get(0);
                itemId = Long.valueOf(itemData.get("itemId"));
            }
        }

        return itemId;
    }
}
