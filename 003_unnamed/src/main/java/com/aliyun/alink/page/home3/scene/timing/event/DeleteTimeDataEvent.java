/*
 * Event carrying the list position of a timing entry to delete.
 */
package com.aliyun.alink.page.home3.scene.timing.event;

import unnamed.BaseEvent;

public class DeleteTimeDataEvent extends BaseEvent {
    public int positon;

    public DeleteTimeDataEvent(int positon) {
        this.positon = positon;
    }
}
