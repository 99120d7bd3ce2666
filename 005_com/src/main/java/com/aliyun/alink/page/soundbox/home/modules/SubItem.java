/*
 * Entry within a channel, carrying provider id and name, logo, update time and a selection flag.
 * Only the flag has a setter; the other fields are filled through public fields.
 */
package com.aliyun.alink.page.soundbox.home.modules;

import unnamed.DougItem;

public class SubItem extends DougItem {

    public long providerId;
    public String logo;
    public String provider;
    public long updateTime;
    public boolean select;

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
