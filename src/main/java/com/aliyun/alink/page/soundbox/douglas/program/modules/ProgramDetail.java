package com.aliyun.alink.page.soundbox.douglas.program.modules;

import unnamed.DougItem;

/**
 * One episode of a programme: its provider and artist, the programme it belongs to (collectionId)
 * and when it was updated. Filled from JSON by property name.
 */
public class ProgramDetail extends DougItem {
    private String provider;
    private String artist;
    private long collectionId;
    private long updateTime;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
