/*
 * Carries the result of a config load as a ThomasHomeData payload plus a success flag.
 * ThomasHomeActivity reads the payload only when the flag is true, so a failed event may leave it
 * null.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import com.aliyun.alink.page.soundbox.thomas.home.modules.ThomasHomeData;

import unnamed.BaseEvent;

public class GetTomasConfigEvent extends BaseEvent {
    private ThomasHomeData homeData;

    public ThomasHomeData getHomeData() {
        return homeData;
    }

    public void setHomeData(ThomasHomeData homeData) {
        this.homeData = homeData;
    }

    /**
     * Package-private, unlike homeData, and false unless the boolean constructor or the setter
     * sets it.
     */
    boolean getHomeDataSuccess = false;

    public GetTomasConfigEvent() {

    }

    public GetTomasConfigEvent(boolean success) {
        getHomeDataSuccess = success;
    }

    public boolean isGetHomeDataSuccess() {
        return getHomeDataSuccess;
    }

    public void setGetHomeDataSuccess(boolean getHomeDataSuccess) {
        this.getHomeDataSuccess = getHomeDataSuccess;
    }
}
