/*
 * Holds one selectable entry built on TModule: public fields keep a logo, a provider id and name,
 * an update time and a selection flag, read through plain getters; setSelect is the only setter.
 */
package com.aliyun.alink.page.soundbox.uikit.model;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.pnf.dex2jar2;

public class SubItem extends TModule {
    public String logo;
    public long providerId;
    public String provider;
    public long updateTime;
    /**
     * Starts false, as Java boolean fields do, until setSelect is called.
     */
    public boolean select;

    public String getLogo() {
        return logo;
    }

    public long getProviderId() {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        return providerId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getUpdateTime() {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        return updateTime;
    }

    public String getProvider() {
        return provider;
    }
}
