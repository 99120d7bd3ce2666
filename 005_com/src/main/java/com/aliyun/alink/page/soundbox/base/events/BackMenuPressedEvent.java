/*
 * Event carrying no data, signalling that the back menu was pressed.
 */
package com.aliyun.alink.page.soundbox.base.events;

import unnamed.BaseEvent;

public class BackMenuPressedEvent extends BaseEvent {
}
