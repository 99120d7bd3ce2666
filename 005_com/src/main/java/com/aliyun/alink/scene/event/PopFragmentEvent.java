/*
 * Event with no fields; receivers react to its type alone.
 */
package com.aliyun.alink.scene.event;

import unnamed.BaseEvent;

public class PopFragmentEvent extends BaseEvent {
}
