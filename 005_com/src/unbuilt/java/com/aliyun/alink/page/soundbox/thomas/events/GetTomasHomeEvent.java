/*
 * An event delivering a home content list with a success flag. The flag can come from the
 * constructor or the setter, while the list is attached only through setList.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import com.aliyun.alink.page.soundbox.thomas.home.modules.TomasHomeContentList;

import unnamed.PluginBase2;

public class GetTomasHomeEvent extends PluginBase2 {

    public GetTomasHomeEvent() {
    }

    public TomasHomeContentList getList() {
        return list;
    }

    public void setList(TomasHomeContentList list) {
        this.list = list;
    }

    /**
     * Null unless setList is called, even when the success flag is true.
     */
    private TomasHomeContentList list;

    public GetTomasHomeEvent(boolean getHomeDataSuccess) {
        this.getHomeDataSuccess = getHomeDataSuccess;
    }

    public boolean isGetHomeDataSuccess() {
        return getHomeDataSuccess;
    }

    public void setGetHomeDataSuccess(boolean getHomeDataSuccess) {
        this.getHomeDataSuccess = getHomeDataSuccess;
    }

    /**
     * Package-private, so code in this package can change it without going through the setter.
     */
    boolean getHomeDataSuccess = false;

}
