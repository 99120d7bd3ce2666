/*
 * Item for the user's own broadcast list, adding only an audience count that defaults to 0.
 */
package com.aliyun.alink.page.soundbox.broadcast.modules;

import com.aliyun.alink.page.soundbox.douglas.base.models.Item;

public class MyBroadcast extends Item {
    private int audienceCount;

    public MyBroadcast() {
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }
}
