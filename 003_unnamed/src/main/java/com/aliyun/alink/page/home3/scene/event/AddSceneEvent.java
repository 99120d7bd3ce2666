/*
 * Event object carrying an optional message and an add flag that stays false until setAddFlag is
 * called.
 */
package com.aliyun.alink.page.home3.scene.event;

import unnamed.BaseEvent;

public class AddSceneEvent extends BaseEvent {
    public String msg;
    private boolean addFlag = false;

    public AddSceneEvent() {

    }

    public AddSceneEvent(String msg) {
        this.msg = msg;
    }

    public boolean isAddFlag() {
        return addFlag;
    }

    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }
}
