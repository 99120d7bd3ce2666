/*
 * Builds the delChannelDetail request, storing the channel id and a one-entry metaList that holds
 * the item id as a string; itemId reads that id back.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从私人频道队列中删除歌曲请求
 */
public class DeleteFromQueueRequest extends DRequest {

    public boolean sendFromBottomBar;

    public DeleteFromQueueRequest() {
        setSubMethod("delChannelDetail");
    }

    // 删除的条目id
    public DeleteFromQueueRequest setItemId(long id) {
        // Each call replaces metaList with a new single-entry list, so only the last id set is
        // sent; e.g. setItemId(15) gives [{itemId="15"}].
        Map<String, String> meta = new HashMap<>();
        meta.put("itemId", String.valueOf(id));
        List<Map<String, String>> list = new ArrayList<>(1);
        list.add(meta);
        paramMap.put("metaList", list);
        return this;
    }

    // 将频道ID传入
    public DeleteFromQueueRequest setChannelId(long id) {
        paramMap.put("channelId", id);
        return this;
    }

    public long itemId() {
        // Returns 0 when no item id was set or the list is empty; otherwise it parses the first
        // entry back, so the example above yields 15.
        if (paramMap.get("metaList") == null) {
            return 0;
        }
        List<Map<String, String>> metaList = (List<Map<String, String>>) paramMap.get("metaList");
        return metaList.isEmpty() ? 0 : Long.valueOf(metaList.get(0).get("itemId"));
    }
}
