/*
 * An event reporting whether a channel deletion succeeded, with the flag coming from the
 * constructor or the setter.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import unnamed.PluginBase2;

public class DeleteChannelEvent extends PluginBase2 {
    public DeleteChannelEvent() {
    }

    public DeleteChannelEvent(boolean deleteSuccess) {
        this.deleteSuccess = deleteSuccess;
    }

    /**
     * Stays false after the no-argument constructor until setDeleteSuccess is called.
     */
    private boolean deleteSuccess = false;

    public boolean isDeleteSuccess() {
        return deleteSuccess;
    }

    public void setDeleteSuccess(boolean deleteSuccess) {
        this.deleteSuccess = deleteSuccess;
    }
}
