/*
 * Holds one album entry for the favorites list as public fields filled elsewhere. Each field has a
 * read-only getter, and only the loved flag also has a setter, so favorite state is the one value
 * this code expects to change after loading.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.modules;

import unnamed.ListItem;

public class Album extends ListItem {

    public int type;
    public int audioCount;
    public int favCount;
    public int providerId;
    public long updateTime;
    public long outId;
    public String logo;
    public String artist;
    public String provider;

    /**
     * The only field with a setter; isLoved and setLoved read and write it directly.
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
