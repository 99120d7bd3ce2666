/*
 * Builds the request that renames one item inside a channel. The constructor puts a one-element
 * list holding the shared metaList map into paramMap under "metaList", so later setItemId and
 * setItemName calls fill a map that is already part of the request.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改收藏的名称
 */
public class RenameChannelDetailRequest extends TRequest {

    /**
     * This exact instance is referenced from paramMap; assigning a new map here would leave the
     * setters writing to a map the request no longer contains.
     */
    public transient Map<String, String> metaList = new HashMap<String, String>();

    public RenameChannelDetailRequest() {
        setSubMethod("updateChannelDetail");
        // metaList
        List<Map<String, String>> l = new ArrayList<Map<String, String>>(1);
        l.add(metaList);
        paramMap.put("metaList", l);
    }

    public RenameChannelDetailRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }

    public RenameChannelDetailRequest setAUID(String auid) {
        paramMap.put("auid", auid);
        return this;
    }

    public RenameChannelDetailRequest setItemId(long id) {
        // The id is stored as text, so 42 is sent as "42".
        metaList.put("id", String.valueOf(id));
        return this;
    }

    public RenameChannelDetailRequest setItemName(String name) {
        metaList.put("name", name);
        return this;
    }
}
