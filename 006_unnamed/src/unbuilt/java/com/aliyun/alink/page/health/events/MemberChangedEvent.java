/*
 * Marker event with no data of its own; MemberListActivity listens for it on the broadcast channel
 * and reloads its member list.
 */
package com.aliyun.alink.page.health.events;

import unnamed.BaseEvent;

public class MemberChangedEvent extends BaseEvent {

}
