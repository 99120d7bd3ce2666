/*
 * Event holding one deletion success flag: the no-argument constructor leaves it false, the
 * boolean constructor sets it, and the setter can change it later.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import unnamed.BaseEvent;

@SuppressWarnings("ALL")
public class DeleteChannelEvent extends BaseEvent {
    private boolean deleteSuccess = false;

    public DeleteChannelEvent() {
    }

    public DeleteChannelEvent(boolean success) {
        deleteSuccess = success;
    }

    public boolean isDeleteSuccess() {
        return deleteSuccess;
    }

    public void setDeleteSuccess(boolean deleteSuccess) {
        this.deleteSuccess = deleteSuccess;
    }
}
