/*
 * Event carrying an op code and item id; the constructor leaves channelId null for callers to set.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.event;

import unnamed.BaseEvent;

public class DealToFavEvent extends BaseEvent {

    public int op = 0;
    public String itemId;
    public String channelId;

    public DealToFavEvent(int newOp, String newId) {
        op = newOp;
        itemId = newId;
    }

}
