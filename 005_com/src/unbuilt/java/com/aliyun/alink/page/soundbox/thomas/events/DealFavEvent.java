/*
 * An event carrying a single success flag, given to the constructor or setter. It is false when
 * built with no argument.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import unnamed.PluginBase2;

public class DealFavEvent extends PluginBase2 {
    public DealFavEvent() {
    }

    public DealFavEvent(boolean dealSuccess) {
        this.dealSuccess = dealSuccess;
    }

    public boolean isDealSuccess() {
        return dealSuccess;
    }

    public void setDealSuccess(boolean dealSuccess) {
        this.dealSuccess = dealSuccess;
    }

    private boolean dealSuccess = false;
}
