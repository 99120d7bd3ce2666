/*
 * An event delivering home data with a success flag. The flag can be set at construction, but the
 * data is attached only afterwards through setHomeData.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import com.aliyun.alink.page.soundbox.thomas.home.modules.ThomasHomeData;

import unnamed.PluginBase2;

public class GetTomasConfigEvent extends PluginBase2 {
    /**
     * Null until setHomeData is called, because neither constructor sets it.
     */
    private ThomasHomeData homeData;

    public GetTomasConfigEvent() {
    }

    public ThomasHomeData getHomeData() {
        return homeData;
    }

    public void setHomeData(ThomasHomeData homeData) {
        this.homeData = homeData;
    }

    public GetTomasConfigEvent(boolean getHomeDataSuccess) {
        this.getHomeDataSuccess = getHomeDataSuccess;
    }

    public boolean isGetHomeDataSuccess() {
        return getHomeDataSuccess;
    }

    public void setGetHomeDataSuccess(boolean getHomeDataSuccess) {
        this.getHomeDataSuccess = getHomeDataSuccess;
    }

    /**
     * Package-private, so code in this package can read or write it directly, bypassing the
     * accessors.
     */
    boolean getHomeDataSuccess = false;
}
