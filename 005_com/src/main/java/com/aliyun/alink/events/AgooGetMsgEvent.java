/*
 * A BaseEvent subtype that carries no data and is built with a no-argument constructor.
 */
package com.aliyun.alink.events;

import unnamed.BaseEvent;

public class AgooGetMsgEvent extends BaseEvent {

    public AgooGetMsgEvent() {
    }

}
