/*
 * Builds the request that renames a programme in a channel through the updateChannelDetail
 * sub-method. The constructor places metaList into paramMap right away. setItemId and setItemName
 * fill that same map afterwards, while the channel id and auid go at the top level.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenameChannelDetailRequest extends TRequest {
    /**
     * Because the field is transient, default Java serialization leaves it out, but the map still
     * travels inside the metaList entry of paramMap.
     */
    public transient Map<String, String> metaList = new HashMap<String, String>();

    public RenameChannelDetailRequest() {
        setSubMethod("updateChannelDetail");
        List<Map<String, String>> metaListWrapper = new ArrayList<Map<String, String>>(1);
        metaListWrapper.add(metaList);
        paramMap.put("metaList", metaListWrapper);
    }

    public RenameChannelDetailRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }

    public RenameChannelDetailRequest setAUID(String auid) {
        paramMap.put("auid", auid);
        return this;
    }

    /**
     * The id is stored under the key "id", not "itemId", and as a string, for example 7 becomes
     * "7".
     */
    public RenameChannelDetailRequest setItemId(long itemId) {
        metaList.put("id", String.valueOf(itemId));
        return this;
    }

    public RenameChannelDetailRequest setItemName(String itemName) {
        metaList.put("name", itemName);
        return this;
    }
}
