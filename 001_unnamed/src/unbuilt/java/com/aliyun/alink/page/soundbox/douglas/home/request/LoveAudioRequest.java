/*
 * Builds a "like" sub-request for one audio item and lets callers read back the item and
 * collection ids they set.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;

public class LoveAudioRequest extends DRequest {

    public boolean sendFromBottomBar;

    public LoveAudioRequest() {
        setSubMethod("like");
        // The request itself is the context, not a response model class.
        setContext(this);
    }

    public LoveAudioRequest setItemId(long itemId) {
        paramMap.put("itemId", itemId);
        return this;
    }

    public LoveAudioRequest setItemCollectionId(long collectionId) {
        paramMap.put("collectionId", collectionId);
        return this;
    }

    /**
     * Sets both ids at once from the item, overwriting any earlier setItemId or
     * setItemCollectionId values.
     */
    public LoveAudioRequest setItem(Item item) {
        paramMap.put("itemId", item.getId());
        paramMap.put("collectionId", item.getCollectionId());
        return this;
    }

    public LoveAudioRequest setUuid(String deviceId) {
        paramMap.put("uuid", deviceId);
        return this;
    }

    /**
     * Parses the stored value via its string form; the matching setter must have run first, or get
     * returns null and toString fails.
     */
    public long collectionId() {
        return Long.valueOf(paramMap.get("collectionId").toString());
    }

    public long itemId() {
        return Long.valueOf(paramMap.get("itemId").toString());
    }
}
