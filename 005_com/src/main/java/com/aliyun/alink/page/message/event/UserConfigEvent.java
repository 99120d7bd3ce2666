/*
 * A BaseEvent reporting on one device's user configuration. The uuid and open state name the
 * device and its setting, and separate flags record whether a get and a put succeeded. Each value
 * starts false or null until set, and the public isQueryUserConfig flag defaults to false.
 */
package com.aliyun.alink.page.message.event;

import unnamed.BaseEvent;

public class UserConfigEvent extends BaseEvent {
    private String uuid;
    private boolean open;
    public boolean isQueryUserConfig = false;

    private boolean getUserConfigSuccess = false;
    private boolean putUserConfigSuccess = false;

    public UserConfigEvent() {
        this.getUserConfigSuccess = false;
    }

    /**
     * The constructor argument sets only the get-success flag; a put result, uuid and open state
     * have to be recorded through their setters.
     */
    public UserConfigEvent(boolean success) {
        this.getUserConfigSuccess = success;
    }

    public String getUuid () {
        return uuid;
    }

    public void setUuid (String uuid) {
        this.uuid = uuid;
    }

    public boolean isOpen () {
        return open;
    }

    public void setOpen (boolean open) {
        this.open = open;
    }

    public boolean isPutUserConfigSuccess () {
        return putUserConfigSuccess;
    }

    public void setPutUserConfigSuccess (boolean success) {
        this.putUserConfigSuccess = success;
    }


    public boolean isGetUserConfigSuccess () {
        return getUserConfigSuccess;
    }

    public void setGetUserConfigSuccess (boolean success) {
        this.getUserConfigSuccess = success;
    }
}
