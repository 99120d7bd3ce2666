/*
 * Event that carries one boolean, set at construction and changeable afterwards, which receivers
 * read through isGetRoundAddrFlag.
 */
package com.aliyun.alink.page.map.mapguide.event;

import unnamed.BaseEvent;

public class GuideLoadRoundAddrEvent extends BaseEvent {
    boolean getRoundAddrFlag = false;
    public GuideLoadRoundAddrEvent(boolean getRoundAddrFlag){
        this.getRoundAddrFlag = getRoundAddrFlag;
    }
    public boolean isGetRoundAddrFlag() {
        return getRoundAddrFlag;
    }

    public void setGetRoundAddrFlag(boolean getRoundAddrFlag) {
        this.getRoundAddrFlag = getRoundAddrFlag;
    }
}
