/*
 * An event type that adds no state to its base class.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import unnamed.PluginBase2;

public class PlayEvent extends PluginBase2 {
}
