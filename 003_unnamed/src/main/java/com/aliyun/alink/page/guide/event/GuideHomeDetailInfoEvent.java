/*
 * GuideHomeDetailInfoEvent adds to GuideBaseEvent a home detail flag, false until set.
 */
package com.aliyun.alink.page.guide.event;

public class GuideHomeDetailInfoEvent extends GuideBaseEvent {

    private boolean homeDetailFlag = false;

    public GuideHomeDetailInfoEvent(String _msg) {
        super(_msg);
    }

    public GuideHomeDetailInfoEvent() {
    }

    public boolean getHomeDetailFlag() {
        return homeDetailFlag;
    }

    public void setHomeDetailFlag(boolean flag) {
        this.homeDetailFlag = flag;
    }

}
