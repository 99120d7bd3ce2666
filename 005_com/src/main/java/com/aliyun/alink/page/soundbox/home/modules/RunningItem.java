/*
 * Item extended with the id and name of the channel it plays from, filled by JSON conversion.
 */
package com.aliyun.alink.page.soundbox.home.modules;

import com.aliyun.alink.page.soundbox.douglas.base.models.Item;

public class RunningItem extends Item {
	public long channelId;
	public String channelName;

	public String getChannelName() {
		return channelName;
	}

	public long getChannelId() {
		return channelId;
	}
}
