/*
 * Event that carries a RomDetail. build stores the given reference as is, including null.
 */
package com.aliyun.alink.page.ota.events;

import com.aliyun.alink.business.ota.model.RomDetail;

import unnamed.BaseEvent;

public class ToDetailEvent extends BaseEvent {

    public RomDetail detail;

    public static ToDetailEvent build(RomDetail detail) {
        ToDetailEvent event = new ToDetailEvent();
        event.detail = detail;
        return event;
    }
}
