/*
 * Event carrying a chosen RingtoneType; RingtoneListFragment listens for it on its own channel and
 * reloads its list.
 */
package com.aliyun.alink.page.soundbox.timing.ringtone;

import com.aliyun.alink.page.soundbox.douglas.home.modules.RingtoneType;

import unnamed.BaseEvent;

public class RingtoneTypeSelectedEvent extends BaseEvent {

    private RingtoneType category;

    public RingtoneTypeSelectedEvent(RingtoneType category) {
        this.category = category;
    }

    public RingtoneType getRingtoneType() {
        return category;
    }
}
