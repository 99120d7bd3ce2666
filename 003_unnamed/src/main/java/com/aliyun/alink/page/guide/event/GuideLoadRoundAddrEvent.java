/*
 * GuideLoadRoundAddrEvent carries one flag, set at construction, about loading surrounding
 * addresses.
 */
package com.aliyun.alink.page.guide.event;

import unnamed.BaseEvent;

public class GuideLoadRoundAddrEvent extends BaseEvent {

    boolean getRoundAddrFlag = false;

    public GuideLoadRoundAddrEvent(boolean flag) {
        getRoundAddrFlag = flag;
    }

    public boolean isGetRoundAddrFlag() {
        return getRoundAddrFlag;
    }

    public void setGetRoundAddrFlag(boolean getRoundAddrFlag) {
        this.getRoundAddrFlag = getRoundAddrFlag;
    }

}
