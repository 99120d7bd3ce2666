/*
 * Album record extending DougItem whose fields are public and readable through getters. Only loved
 * has a setter, so toggling the favorite mark is the one change offered beyond writing the fields
 * directly.
 */
package com.aliyun.alink.page.soundbox.favorite.modules;

import unnamed.DougItem;

public class Album extends DougItem {
    public int type;
    public int providerId;
    /**
     * outId is a long here, while AlbumDetail keeps its outId as an int.
     */
    public long outId;
    public String logo;
    public String artist;
    public String provider;
    public int audioCount;
    public boolean loved;
    public long updateTime;
    public int favCount;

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

    /**
     * Updates only this object's flag; nothing in this method sends the change anywhere.
     */
    public void setLoved(boolean loved) {
        this.loved = loved;
    }
}
