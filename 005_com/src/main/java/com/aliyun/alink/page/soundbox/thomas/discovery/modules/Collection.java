package com.aliyun.alink.page.soundbox.thomas.discovery.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.Item;

/**
 * List item for a collection, noting whether it is a user channel.
 */
public class Collection extends Item {
    public boolean isUserChannel;
    public long channelId;
}
