/*
 * Has only the implicit constructor, so the upload success flag starts false and changes only
 * through setUpLoadSuccess.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import unnamed.PluginBase2;

public class UpLoadRecordEvent extends PluginBase2 {
    private boolean upLoadSuccess = false;

    public boolean isUpLoadSuccess() {
        return upLoadSuccess;
    }

    public void setUpLoadSuccess(boolean upLoadSuccess) {
        this.upLoadSuccess = upLoadSuccess;
    }
}
