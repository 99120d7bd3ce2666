/*
 * Holds one broadcast channel for the list: the provider name and id, a logo, and the loved flag
 * that the list fragment sets to mark the current channel.
 */
package com.aliyun.alink.page.soundbox.douglas.musicbroadcast.modules;

import unnamed.DougItem;

public class MusicBroadcast extends DougItem {
    public String provider;
    public boolean loved;
    public int providerId;
    public String logo;

    public void setLoved(boolean loved) {
        this.loved = loved;
    }

    public boolean isLoved() {
        return loved;
    }

    public String getProvider() {
        return provider;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getLogo() {
        return logo;
    }
}
