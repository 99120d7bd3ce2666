/*
 * Carries the position of the tag chosen in the category list.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.event;

import unnamed.BaseEvent;

public class CategoryChangedEvent extends BaseEvent {
    public int index = 0;

    public CategoryChangedEvent(int index) {
        super();
        this.index = index;
    }
}
