/*
 * Event telling listeners that an item's loved state changed, with its id, the new state and one
 * of three source constants.
 */
package com.aliyun.alink.page.soundbox.thomas.common.events;

import unnamed.BaseEvent;

public class PlayingItemLovedEvent extends BaseEvent{
    /**
     * Values for source: the page, the bottom panel or the device.
     */
    public static final int SOURCE_PAGE = 1;
    public static final int SOURCE_BOTTOM_PANEL = 2;
    public static final int SOURCE_DEVICE = 3;

    public long itemId;
    public boolean loved;
    public int source;

    public static PlayingItemLovedEvent build(long itemId, boolean loved, int source) {
        final PlayingItemLovedEvent event = new PlayingItemLovedEvent();
        event.itemId = itemId;
        event.loved = loved;
        event.source = source;

        return event;
    }
}
