package com.aliyun.alink.page.soundbox.thomas.common.events;

import unnamed.BaseEvent;

/**
 * Fragment后退Event
 */

public class PopFragmentEvent extends BaseEvent {
}
