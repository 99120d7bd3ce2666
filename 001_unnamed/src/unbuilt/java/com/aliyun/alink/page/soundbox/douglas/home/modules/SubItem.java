/*
 * Entry listed under a channel and parsed from JSON by HomeInfo. It carries a logo, a provider
 * name and id, an update time and a selection flag, which is the only value with a setter.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import unnamed.BaseModel;

public class SubItem extends BaseModel {
    public String logo;
    public String provider;//内容提供者
    public long providerId;
    public boolean select; //内容是否为可选
    public long updateTime;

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
