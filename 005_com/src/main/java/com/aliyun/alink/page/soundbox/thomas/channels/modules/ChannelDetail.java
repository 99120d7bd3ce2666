/*
 * An Item extended with the numeric id of its channel.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.Item;

public class ChannelDetail extends Item {
    public long theChannelId;
}
