/*
 * Summary record for a user's subscribed programs, with plain fields filled by fastjson JSON
 * parsing and read-only getters.
 */
package com.aliyun.alink.page.soundbox.douglas.program.modules;

import com.alibaba.fastjson.annotation.JSONField;

import unnamed.DougItem;

/**
 * 节目单--我收藏的节目单--汇总信息
 */
public class SubscriptionSummary extends DougItem {
    public String artist;
    public String provider;
    public int count;
    /**
     * The JSON keys gmt_modified, item_id and item_name map onto differently named fields, so
     * renaming the fields does not change parsing.
     */
    @JSONField(name = "gmt_modified")
    public long modified;
    @JSONField(name = "item_id")
    public long itemId;
    @JSONField(name = "item_name")
    public String itemName;

    public String getArtist() {
        return artist;
    }

    public String getProvider() {
        return provider;
    }

    public int getCount() {
        return count;
    }

    public long getModified() {
        return modified;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

}
