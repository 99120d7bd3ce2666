/*
 * Event with no fields of its own beyond BaseEvent.
 */
package com.aliyun.alink.auto.event;

import unnamed.BaseEvent;

public class CreateAutoSuccessEvent extends BaseEvent{

}
