/*
 * An event that carries one RomDetail; build is the factory that creates it and stores the given
 * detail.
 */
package com.aliyun.alink.page.ota.events;

import com.aliyun.alink.business.ota.model.RomDetail;

import unnamed.BaseEvent;

/**
 * 该事件是进入详情页的action
 */

public class ToDetailEvent extends BaseEvent {

    public RomDetail detail;

    public static ToDetailEvent build(RomDetail detail) {
        ToDetailEvent event = new ToDetailEvent();
        event.detail = detail;
        return event;
    }
}
