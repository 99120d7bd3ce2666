/*
 * Subtype of Item that adds an audience count, stored as a plain int behind a getter and setter.
 */
package com.aliyun.alink.page.soundbox.douglas.broadcast.modules;

import com.aliyun.alink.page.soundbox.douglas.base.models.Item;

/**
 * 我的电台实体
 */

public class MyBroadcast extends Item {
    private int audienceCount;

    public int getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }
}
