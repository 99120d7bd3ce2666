/*
 * Holds one favorite album as parsed data: public fields readable directly or through getters,
 * with loved the only field that also has a setter, so the favorite flag can be changed locally
 * after loading.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.modules;

import unnamed.DougItem;

public class Album extends DougItem {
    public String artist;
    public String logo;
    public int type;
    public long outId;
    public long updateTime;
    /**
     * 专辑内容数
     */
    public int audioCount;
    public int favCount;
    public int providerId;
    public String provider;
    /**
     * Favorite flag; setLoved changes only this object and sends nothing anywhere.
     */
    public boolean loved;

    public int getType() {
        return type;
    }

    public int getAudioCount() {
        return audioCount;
    }

    public int getFavCount() {
        return favCount;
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

    public String getLogo() {
        return logo;
    }

    public String getArtist() {
        return artist;
    }

    public String getProvider() {
        return provider;
    }

    public boolean isLoved() {
        return loved;
    }

    public void setLoved(boolean loved) {
        this.loved = loved;
    }
}
