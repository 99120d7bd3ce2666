/*
 * Event describing a device choice by uuid, channel and property id, with a delete flag and an
 * action_type that starts at -1. The three constructors fill successively more of these fields,
 * and none of them sets action_type.
 */
package com.aliyun.alink.scene.event;

import android.text.TextUtils;

import unnamed.BaseEvent;

public class SelectDeviceEvent extends BaseEvent {
    public SelectDeviceEvent() {

    }

    public SelectDeviceEvent(String uuid) {
        this.uuid = uuid;
    }

    public SelectDeviceEvent(String uuid, String channel, boolean delete, long propId) {
        this.uuid = uuid;
        this.delete = delete;
        this.channel = channel;
        this.propId = propId;
    }

    /**
     * Turns a null or empty channel into "", so callers can concatenate or compare it without a
     * null check.
     */
    public String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            return "";
        }

        return channel;
    }

    public String uuid;
    public String channel;
    public long propId;

    public boolean delete = false;
    public int action_type = -1;
}
