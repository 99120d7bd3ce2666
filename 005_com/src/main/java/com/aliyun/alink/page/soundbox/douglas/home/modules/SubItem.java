/*
 * Item listed under a channel, carrying a provider id and name, a logo, an update time and a
 * mutable selection flag. HomeInfo builds lists of these from cached JSON.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import unnamed.DougItem;

public class SubItem extends DougItem {
    public long providerId;
    public boolean select;
    public long updateTime;
    public String provider;
    public String logo;

    public String getLogo() {
        return logo;
    }

    public long getProviderId() {
        return providerId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getProvider() {
        return provider;
    }
}
