/*
 * Marker event with no data of its own, only what BaseEvent provides.
 */
package com.aliyun.alink.page.health.events;

import unnamed.BaseEvent;

public class LastRunRecordChangeEvent extends BaseEvent {

}
