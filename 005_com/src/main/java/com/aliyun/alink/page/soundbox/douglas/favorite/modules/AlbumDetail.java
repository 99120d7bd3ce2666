/*
 * Holds one audio entry of an album's detail list: each field is private and exposed through a
 * plain getter and setter pair, with no checks or derived values, so whatever a parser or caller
 * stores is returned unchanged. The class extends DougItem and adds only these fields.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.modules;

import unnamed.DougItem;

public class AlbumDetail extends DougItem {
    private int type;
    private String artist;
    private String collectionName;
    private long collectionId;
    private boolean loved;
    /**
     * Duration is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    private String duration;
    private String playUrlLow;
    private String provider;
    /**
     * An int here, whereas Album keeps outId as a long, so moving a value from an Album into this
     * field needs a narrowing cast.
     */
    private int outId;
    /**
     * Stored exactly as given; nothing in this class compares it with a clock or a creation time.
     */
    private long expiresIn;
    private String logo;
    private int providerId;

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public boolean isLoved() {
        return loved;
    }

    public void setLoved(boolean loved) {
        this.loved = loved;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPlayUrlLow() {
        return playUrlLow;
    }

    public void setPlayUrlLow(String playUrlLow) {
        this.playUrlLow = playUrlLow;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public int getOutId() {
        return outId;
    }

    public void setOutId(int outId) {
        this.outId = outId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }
}
