/*
 * Carries one playable entry of an album, a row of AlbumDetailList, in private fields exposed
 * through plain getter and setter pairs. No setter validates, so any value, including null strings
 * and zero ids, is stored as given. Unlike Album, every field here can be changed after creation.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.modules;

import unnamed.ListItem;

public class AlbumDetail extends ListItem {

    private int type;
    /**
     * Stored as a long with no unit fixed by this class; callers decide how to read it.
     */
    private long expiresIn;
    private int providerId;
    /**
     * outId is an int here while Album keeps a long, so copying an Album's outId into setOutId
     * needs a narrowing cast that drops the high 32 bits of larger values.
     */
    private int outId;
    private long collectionId;
    private String playUrlLow;
    private String logo;
    private String artist;
    private String collectionName;
    private String provider;
    /**
     * duration is a String, not a number, so any arithmetic on it needs the caller to parse it
     * first.
     */
    private String duration;
    private boolean loved;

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
