/*
 * Builds a DRequest with sub-method delChannelDetail that carries a channel id and one item id,
 * the id wrapped in a single-entry metaList; itemId reads that id back out of the parameter map.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteFromQueueRequest extends DRequest {

    public boolean sendFromBottomBar;

    {
        setSubMethod("delChannelDetail");
    }

    /**
     * Replaces any earlier metaList, so a request holds exactly one item, and stores the id as a
     * decimal string, e.g. 42 becomes "42".
     */
    public DeleteFromQueueRequest setItemId(long id) {
        Map<String, String> item = new HashMap<String, String>();
        item.put("itemId", String.valueOf(id));

        List<Map<String, String>> metaList = new ArrayList<Map<String, String>>(1);
        metaList.add(item);

        paramMap.put("metaList", metaList);
        return this;
    }

    public DeleteFromQueueRequest setChannelId(long id) {
        paramMap.put("channelId", id);
        return this;
    }

    // Reads back the item id stored by setItemId, or 0 if none was set.
    public long itemId() {
        if (paramMap.get("metaList") == null) {
            return 0;
        }
        List<Map<String, String>> metaList = (List<Map<String, String>>) paramMap.get("metaList");
        if (metaList.isEmpty()) {
            return 0;
        }
        // Parses the string written by setItemId back into a long, reading only the first list
        // entry.
        return Long.valueOf(metaList.get(0).get("itemId"));
    }
}
