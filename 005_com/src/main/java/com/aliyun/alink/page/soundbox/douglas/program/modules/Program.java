/*
 * Data holder for one program entry, extending DougItem with public fields for display text,
 * provider, counters, ids and timestamps, each paired with a plain getter and setter that add no
 * checks. The fields are public, so callers can read or write them directly without the accessors.
 * SubscribeProgramRequest and UnsubscribeProgramRequest read outId, type and providerId from it,
 * together with getId from the base type, to fill their request parameters.
 */
package com.aliyun.alink.page.soundbox.douglas.program.modules;

import com.pnf.dex2jar2;

import unnamed.DougItem;

public class Program extends DougItem {
    /**
     * Nullable text fields; they stay null until set or filled in by whoever builds the object.
     */
    public String logo;
    public String artist;
    public String desc;
    public String provider;
    /**
     * The numeric provider key; this, not the provider string, is what the subscribe and
     * unsubscribe requests send as "provider".
     */
    public int providerId;
    public int type;
    public int favCount;
    /**
     * Sent as the "outId" parameter when subscribing or unsubscribing; it is a separate value from
     * the id held by the base type.
     */
    public long outId;

    public long seqNum;
    public long updateTime;
    public long createTime;

    /**
     * Starts false until a caller sets it.
     */
    public boolean loved;

    public int audioCount;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFavCount() {
        return favCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public long getOutId() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return outId;
    }

    public void setOutId(long outId) {
        this.outId = outId;
    }

    public long getSeqNum() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return seqNum;
    }

    public void setSeqNum(long seqNum) {
        this.seqNum = seqNum;
    }

    public long getUpdateTime() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isLoved() {
        return loved;
    }

    public void setLoved(boolean loved) {
        this.loved = loved;
    }

    public int getAudioCount() {
        return audioCount;
    }

    public void setAudioCount(int audioCount) {
        this.audioCount = audioCount;
    }
}
