/*
 * Like sub-request for an audio item. Its setters put itemId, collectionId and uuid into the
 * inherited parameter map and return the request for chaining.
 */
package com.aliyun.alink.page.soundbox.home.request;

import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.base.requests.DRequest;

public class LoveAudioRequest extends DRequest {
    public LoveAudioRequest() {
        super();
        setSubMethod("like");
    }

    public LoveAudioRequest setItemId(long itemId) {
        paramMap.put("itemId", itemId);
        return this;
    }

    public LoveAudioRequest setItemCollectionId(long collectionid) {
        paramMap.put("collectionId", collectionid);
        return this;
    }

    /**
     * Fills both ids from the item in one step; a later setItemId or setItemCollectionId call
     * overwrites the same key.
     */
    public LoveAudioRequest setItem(Item item) {
        paramMap.put("itemId", item.getId());
        paramMap.put("collectionId", item.getCollectionId());
        return this;
    }

    public LoveAudioRequest setUuid(String uuid) {
        paramMap.put("uuid", uuid);
        return this;
    }
}
