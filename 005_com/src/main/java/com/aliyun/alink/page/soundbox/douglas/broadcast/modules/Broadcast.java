/*
 * Holds one broadcast item's details on top of DougItem in public fields, each readable through a
 * plain getter. Only loved also has a setter, so the favourite flag can be changed in place on an
 * existing item.
 */
package com.aliyun.alink.page.soundbox.douglas.broadcast.modules;

import unnamed.DougItem;

public class Broadcast extends DougItem {

    public String logo;
    public boolean loved;
    public String playUrlLow;
    public String desc;
    public String provider;
    public int audienceCount;
    public int providerId;
    public long updateTime;
    public long outId;
    public String collectionName;
    public String artist;

    public String getLogo() {
        return logo;
    }

    public String getPlayUrlLow() {
        return playUrlLow;
    }

    public boolean isLoved() {
        return loved;
    }

    /**
     * Changes only this object's flag; nothing here sends it to the device or a server.
     */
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
