/*
 * Payload-free event that BaseListViewFragment re-posts to its activity's channel.
 */
package com.aliyun.alink.page.soundbox.douglas.base.events;

import unnamed.BaseEvent;

public class BackMenuPressedEvent extends BaseEvent {
}
