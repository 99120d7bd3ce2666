/*
 * Event object for a scene update result, carrying an optional message and a success flag that
 * stays false until setUpdateSuccess is called.
 */
package com.aliyun.alink.page.home3.scene.event;

import unnamed.BaseEvent;

public class UpdateScceneEvent extends BaseEvent {
    public String msg;
    private boolean updateSuccess = false;

    public UpdateScceneEvent() {

    }

    public UpdateScceneEvent(String msg) {
        this.msg = msg;
    }

    public boolean isUpdateSuccess() {
        return updateSuccess;
    }

    public void setUpdateSuccess(boolean updateSuccess) {
        this.updateSuccess = updateSuccess;
    }
}
