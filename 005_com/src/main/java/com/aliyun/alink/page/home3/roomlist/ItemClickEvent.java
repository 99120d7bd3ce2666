/*
 * An event extending BaseEvent that carries one untyped payload, which stays null when built with
 * no argument.
 */
package com.aliyun.alink.page.home3.roomlist;

import unnamed.BaseEvent;

public class ItemClickEvent extends BaseEvent {

    public Object data = null;

    public ItemClickEvent() {
    }

    public ItemClickEvent(Object data) {
        this.data = data;
    }
}
