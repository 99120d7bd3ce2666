/*
 * Model for one program entry, used as the element type of MyProgramList's datas list. It carries
 * display text (logo, artist, desc), a provider name and id, a type code, a favorite count, long
 * ids and timestamps, a favorited flag and an audio count. Each field is public and paired with a
 * getter and setter that read or overwrite it directly with no validation, so callers may use
 * either form.
 */
package com.aliyun.alink.page.soundbox.douglasv2.program.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.pnf.dex2jar2;

public class Program extends TModule {
    public String logo;
    public String artist;
    public String desc;

    public String provider;
    public int providerId;
    /**
     * type is a plain int code; this class neither defines nor checks its values.
     */
    public int type;
    public int favCount;

    /**
     * Ids and timestamps are held as long. seqNum here is a long, while PlayItem declares its
     * seqNum as an int, so copying from here into PlayItem needs a cast.
     */
    public long outId;
    public long seqNum;
    public long updateTime;
    public long createTime;

    // 是否收藏
    public boolean loved;

    // 节目中音频数量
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
        dex2jar2.mark(dex2jar2.isMarked() ? 1 : 0);
        return outId;
    }

    public void setOutId(long outId) {
        this.outId = outId;
    }

    public long getSeqNum() {
        dex2jar2.mark(dex2jar2.isMarked() ? 1 : 0);
        return seqNum;
    }

    public void setSeqNum(long seqNum) {
        this.seqNum = seqNum;
    }

    public long getUpdateTime() {
        dex2jar2.mark(dex2jar2.isMarked() ? 1 : 0);
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        dex2jar2.mark(dex2jar2.isMarked() ? 1 : 0);
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The getter for the boolean uses the is prefix, which is the JavaBeans form for the loved
     * property.
     */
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
