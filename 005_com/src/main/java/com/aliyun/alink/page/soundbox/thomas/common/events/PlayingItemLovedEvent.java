/*
 * Event carrying an item id, its new loved flag and a source code. The constants mark the source
 * as the page, the bottom panel or the device. build sets all three fields in one call.
 */
package com.aliyun.alink.page.soundbox.thomas.common.events;

import unnamed.BaseEvent;

/**
 * <p>
 *  喜爱状态改变Event
 */
public class PlayingItemLovedEvent extends BaseEvent {
    public static final int SOURCE_PAGE = 1;
    public static final int SOURCE_BOTTOM_PANEL = 2;
    public static final int SOURCE_DEVICE = 3;

    public long itemId;
    public boolean loved;
    /**
     * Stored as given and not checked against the three constants.
     */
    public int source;

    public static PlayingItemLovedEvent build(long itemId, boolean loved, int source) {
        PlayingItemLovedEvent event = new PlayingItemLovedEvent();
        event.itemId = itemId;
        event.loved = loved;
        event.source = source;
        return event;
    }

}
