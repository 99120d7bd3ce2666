/*
 * Plain mutable holder for one content entry's metadata, adding playback, provider, collection and
 * timing fields to DougItem. Each field is read and written only through its own getter and
 * setter, with no validation or derived values, so whatever a caller stores is returned unchanged.
 */
package com.aliyun.alink.page.soundbox.douglas.base.models;

import com.pnf.dex2jar2;

import unnamed.DougItem;

/**
 * 一般内容项
 */
public class Item extends DougItem {
    /**
     * Codes for itemType. The setter accepts any int, so values other than 1, 2 or 3 are stored as
     * given and callers must check them.
     */
    public  static  final int ITEM_TYPE_MUSIC = 1;
    public  static  final int ITEM_TYPE_AUDIO = 2;
    public  static  final int ITEM_TYPE_BROADCAST = 3;

    /**
     * Stays 0 until setOutId is called, as do the other numeric fields; the String fields stay
     * null until set.
     */
    private long outId;
    /**
     * Kept as text rather than a number, so its format is whatever the source supplied.
     */
    private String duration;
    private String artist;
    private long collectionId;
    private int providerId;
    private int itemType;// 条目类型， 1：音乐、2：音频、3：广播
    /**
     * Stored raw with no unit conversion or comparison against gmtCreate, so any check on whether
     * playUrl is still usable falls to the caller.
     */
    private long expiresIn;// 播放链接过期时间
    private String collectionName;
    private String playUrl;// 播放地址
    private String logo;
    private String provider;// 供应商名称
    /**
     * Held as a plain long; nothing in this class interprets it or relates it to expiresIn.
     */
    private long gmtCreate;
    private String details;


    public long getOutId() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return outId;
    }

    public void setOutId(long outId) {
        this.outId = outId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public long getCollectionId() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return collectionId;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getExpiresIn() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public long getGmtCreate() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
