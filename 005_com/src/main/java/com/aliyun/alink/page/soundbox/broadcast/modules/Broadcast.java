/*
 * Data item for one broadcast station. Its fields are public so a mapper or callers can fill them
 * directly, and getters read them. Only loved has a setter, so favorite state is the one value
 * meant to change after loading.
 */
package com.aliyun.alink.page.soundbox.broadcast.modules;

import unnamed.DougItem;

public class Broadcast extends DougItem {
    public String logo;
    public String playUrlLow;
    public String desc;
    public String provider;
    public int audienceCount;
    public int providerId;
    public long updateTime;
    public long outId;
    public String artist;
    public String collectionName;
    /**
     * Defaults to false until set by the loaded data or setLoved.
     */
    public boolean loved;

    public String getLogo() {
        return logo;
    }

    public String getPlayUrlLow() {
        return playUrlLow;
    }

    public boolean isLoved() {
        return loved;
    }

    public void setLoved(boolean loved) {
        this.loved = loved;
    }

    public String getDesc() {
        return desc;
    }

    public String getProvider() {
        return provider;
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public int getProviderId() {
        return providerId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getOutId() {
        return outId;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public String getArtist() {
        return artist;
    }

}
