/*
 * Builds the "like" sub-method call that marks an item, identified by its item id and collection
 * id, as liked; unlike the sibling requests, it passes itself as the context. The setters write
 * into the inherited paramMap and return this, and collectionId() and itemId() read those entries
 * back.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.pnf.dex2jar2;

public class LoveAudioRequest extends DRequest {

    public LoveAudioRequest() {
        setSubMethod("like");
        setContext(this);
    }

    /**
     * 喜欢的item的id
     */
    public LoveAudioRequest setItemId(long itemId) {
        paramMap.put("itemId", itemId);
        return this;
    }

    /**
     * 喜欢的item的collectionId
     */
    public LoveAudioRequest setItemCollectionId(long collectionId) {
        paramMap.put("collectionId", collectionId);
        return this;
    }

    /**
     * 需要喜欢的item(内部已经解析了item的id和collectionId)
     */
    public LoveAudioRequest setItem(Item item) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("itemId", item.getId());
        paramMap.put("collectionId", item.getCollectionId());
        return this;
    }

    public LoveAudioRequest setUuid(String uuid) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("uuid", uuid);
        return this;
    }

    public boolean sendFromBottomBar;

    /**
     * 获取collectionId
     */
    public long collectionId() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // The value must be set first, through setItemCollectionId or setItem; it is parsed from
        // its string form, so it has to be numeric.
        return Long.valueOf(paramMap.get("collectionId").toString());
    }

    /**
     * 获取itemId
     */
    public long itemId() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Same rule as collectionId(): the value must be set first through setItemId or setItem.
        return Long.valueOf(paramMap.get("itemId").toString());
    }
}
