/*
 * Event carrying the MusicBroadcast that MusicBroadcastFragment marks as loved, clearing the flag
 * on all other rows before redrawing. The fragment matches it by reference, not by contents.
 */
package com.aliyun.alink.page.soundbox.musicbroadcast.events;

import com.aliyun.alink.page.soundbox.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.modules.MusicBroadcast;

public class SetAndRefreshEvent extends RefreshEvent {
    public MusicBroadcast musicBroadcast;

    public SetAndRefreshEvent(MusicBroadcast musicBroadcast) {
        this.musicBroadcast = musicBroadcast;
    }
}
