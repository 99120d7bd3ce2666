/*
 * Wraps a MusicBroadcast in a RefreshEvent subtype, so a listener handling a refresh also receives
 * the broadcast to set.
 */
package com.aliyun.alink.page.soundbox.douglas.musicbroadcast.events;

import com.aliyun.alink.page.soundbox.douglas.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.modules.MusicBroadcast;

public class SetAndRefreshEvent extends RefreshEvent {
    /**
     * Public and mutable; the constructor stores whatever it is given, null included.
     */
    public MusicBroadcast musicBroadcast;

    public SetAndRefreshEvent(MusicBroadcast musicBroadcast) {
        this.musicBroadcast = musicBroadcast;
    }
}
