/*
 * Holds an operation code and item id; channelId is not set by the constructor and stays null.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.event;

import unnamed.BaseEvent;

public class DealToFavEvent extends BaseEvent {
    public int op = 0;
    public String channelId;
    public String itemId;

    public DealToFavEvent(int op, String itemId) {
        super();
        this.op = op;
        this.itemId = itemId;
    }
}
