/*
 * GuideHomeLocationListEvent adds to GuideBaseEvent a location list flag, false until set.
 */
package com.aliyun.alink.page.guide.event;

public class GuideHomeLocationListEvent extends GuideBaseEvent {

    private boolean homeLocationListFlag = false;

    public GuideHomeLocationListEvent(String _msg) {

        super(_msg);
    }

    public GuideHomeLocationListEvent() {

    }

    public boolean getHomeLocationListFlag() {

        return homeLocationListFlag;
    }

    public void setHomeLocationListFlag(boolean flag) {

        this.homeLocationListFlag = flag;
    }

}
