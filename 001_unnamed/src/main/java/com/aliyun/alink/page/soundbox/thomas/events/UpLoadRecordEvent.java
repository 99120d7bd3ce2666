/*
 * Event with an upload success flag that starts false; unlike its siblings, no constructor takes
 * the flag.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import unnamed.BaseEvent;

public class UpLoadRecordEvent extends BaseEvent{
    private boolean upLoadSuccess = false;

    public boolean isUpLoadSuccess() {
        return upLoadSuccess;
    }

    public void setUpLoadSuccess(boolean upLoadSuccess) {
        this.upLoadSuccess = upLoadSuccess;
    }
}
