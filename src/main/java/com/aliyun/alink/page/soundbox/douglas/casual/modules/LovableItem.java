package com.aliyun.alink.page.soundbox.douglas.casual.modules;

import com.aliyun.alink.page.soundbox.douglas.base.models.Item;

/**
 * A content item of the casual-listening and search lists that the user may add to the
 * favourites: a douglas Item with the time it was last updated and, for radio, its audience.
 * Filled from JSON by property name.
 */
public class LovableItem extends Item {
    private long updateTime;
    private long audienceCount;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(long audienceCount) {
        this.audienceCount = audienceCount;
    }
}
