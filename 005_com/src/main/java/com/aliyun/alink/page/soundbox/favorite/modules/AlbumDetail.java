/*
 * Per-audio detail record extending DougItem, with private fields that are each exposed through a
 * getter and setter pair. It is the element type of AlbumDetailList, whose audios list holds these
 * records for one page returned by the album-detail request. Nothing validates the values, so any
 * setter accepts null strings, zero or negative numbers unchanged.
 */
package com.aliyun.alink.page.soundbox.favorite.modules;

import unnamed.DougItem;

public class AlbumDetail extends DougItem {

    private String artist;
    private boolean loved;
    private String collectionName;
    /**
     * Kept as a String rather than a number, so callers doing arithmetic on it must parse it first
     * and handle text that is not numeric.
     */
    private String duration;
    private String playUrlLow;
    /**
     * An int here, unlike Album's long outId, so a value moved between the two classes must fit in
     * 32 bits.
     */
    private int outId;
    private int type;
    private String provider;
    /**
     * A long with no unit fixed by this class; callers must agree on its meaning.
     */
    private long expiresIn;
    private String logo;
    private int providerId;
    /**
     * collectionId is a long while outId and providerId are ints, so ids of different kinds are
     * not interchangeable in width.
     */
    private long collectionId;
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
