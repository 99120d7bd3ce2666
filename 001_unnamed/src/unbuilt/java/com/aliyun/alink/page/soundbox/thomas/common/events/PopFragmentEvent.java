/*
 * Marker event without data; TBaseListViewFragment forwards it to its host channel.
 */
package com.aliyun.alink.page.soundbox.thomas.common.events;

import unnamed.BaseEvent;

public class PopFragmentEvent extends BaseEvent{
}
