/*
 * Event whose only data is a success flag, false by default unless it is passed to the constructor
 * or set afterwards.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import unnamed.BaseEvent;

public class DealFavEvent extends BaseEvent {
    private boolean dealSuccess = false;
    public DealFavEvent(){

    }
    public DealFavEvent(boolean success){
        dealSuccess = success;
    }

    public boolean isDealSuccess() {
        return dealSuccess;
    }

    public void setDealSuccess(boolean dealSuccess) {
        this.dealSuccess = dealSuccess;
    }
}
