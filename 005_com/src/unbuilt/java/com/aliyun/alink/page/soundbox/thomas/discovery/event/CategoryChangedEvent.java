/*
 * Event carrying the list position the user picked among the categories.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.event;

import unnamed.BaseEvent;

public class CategoryChangedEvent extends BaseEvent {
    public int index = 0;

    public CategoryChangedEvent(int index) {
        this.index = index;
    }
}
