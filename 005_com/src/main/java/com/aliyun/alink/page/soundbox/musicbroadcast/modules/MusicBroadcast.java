/*
 * Data item for one music broadcast row. It holds the logo, the provider name and id, and a loved
 * flag that MusicBroadcastFragment sets from events and reads to choose the row to scroll to.
 */
package com.aliyun.alink.page.soundbox.musicbroadcast.modules;

import unnamed.DougItem;

public class MusicBroadcast extends DougItem {
    public String logo;
    public boolean loved;
    public String provider;
    public int providerId;

    public void setLoved(boolean loved) {
        this.loved = loved;
    }

    public boolean isLoved() {
        return this.loved;
    }

    public String getProvider() {
        return this.provider;
    }

    public int getProviderId() {
        return this.providerId;
    }

    public String getLogo() {
        return this.logo;
    }
}
