/*
 * Summary item for subscriptions: artist, provider, count, and the id, name and modification time
 * of an item.
 */
package com.aliyun.alink.page.soundbox.program.modules;

import com.alibaba.fastjson.annotation.JSONField;

import unnamed.DougItem;

public class SubscriptionSummary extends DougItem {
    public String artist;
    public int count;
    /**
     * These JSONField names map the snake_case keys item_id, item_name and gmt_modified onto
     * camelCase fields when fastjson reads or writes this object. The other fields use their own
     * names as keys.
     */
    @JSONField(name = "item_id")
    public long itemId;
    @JSONField(name = "item_name")
    public String itemName;
    @JSONField(name = "gmt_modified")
    public long modified;
    public String provider;

    public String getArtist() {
        return this.artist;
    }

    public String getProvider() {
        return this.provider;
    }

    public int getCount() {
        return this.count;
    }

    public long getModified() {
        return this.modified;
    }

    public long getItemId() {
        return this.itemId;
    }

    public String getItemName() {
        return this.itemName;
    }
}
