/*
 * Carries the result of a home content load as a TomasHomeContentList plus a success flag.
 * ThomasHomeActivity passes the event on to ShowHomeListRunnable only when the flag is true.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import com.aliyun.alink.page.soundbox.thomas.home.modules.TomasHomeContentList;

import unnamed.BaseEvent;

public class GetTomasHomeEvent extends BaseEvent {
    private TomasHomeContentList list;

    public TomasHomeContentList getList() {
        return list;
    }

    public void setList(TomasHomeContentList list) {
        this.list = list;
    }

    /**
     * Package-private, and false unless the boolean constructor or the setter sets it.
     */
    boolean getHomeDataSuccess = false;

    public GetTomasHomeEvent() {

    }

    public GetTomasHomeEvent(boolean success) {
        getHomeDataSuccess = success;
    }

    public boolean isGetHomeDataSuccess() {
        return getHomeDataSuccess;
    }

    public void setGetHomeDataSuccess(boolean getHomeDataSuccess) {
        this.getHomeDataSuccess = getHomeDataSuccess;
    }
}
