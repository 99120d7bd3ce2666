/*
 * Summary item filled from JSON by field name; three fields are renamed through JSONField, so
 * item_id, item_name and gmt_modified map to itemId, itemName and modified.
 */
package com.aliyun.alink.page.soundbox.douglas.program.modules;

import com.alibaba.fastjson.annotation.JSONField;

import unnamed.ListItem;

public class SubscriptionSummary extends ListItem {
    /**
     * Provider and artist are plain strings here, not Provider or other model objects.
     */
    public String provider;
    public String artist;
    @JSONField(
            name = "item_id"
    )
    public long itemId;
    @JSONField(
            name = "item_name"
    )
    public String itemName;
    @JSONField(
            name = "gmt_modified"
    )
    public long modified;
    public int count;

    public SubscriptionSummary() {
    }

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
