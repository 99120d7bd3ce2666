/*
 * Event whose only data is a config success flag, false unless the boolean constructor or the
 * setter sets it.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import unnamed.BaseEvent;

public class TopConfigEvent extends BaseEvent {
    private boolean configSuccess = false;
    public TopConfigEvent(){

    }
    public TopConfigEvent(boolean value){
        configSuccess = value;
    }

    public boolean isConfigSuccess() {
        return configSuccess;
    }

    public void setConfigSuccess(boolean configSuccess) {
        this.configSuccess = configSuccess;
    }
}
