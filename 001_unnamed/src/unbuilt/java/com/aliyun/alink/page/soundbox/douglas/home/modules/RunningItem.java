/*
 * The item playing on the device, adding a channel id and name, a loved flag and a play mode.
 * MultiValue builds it from a JSON map.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import com.aliyun.alink.page.soundbox.douglas.base.models.Item;

public class RunningItem extends Item {

    /**
     * Values for playMode.
     */
    public static final int MODE_SEQUENCE = 1;
    public static final int MODE_LOOP = 4;
    /**
     * 渠道id
     */
    public long channelId;
    public long theChannelId;

    public boolean loved;
    public int playMode; // 播放模式

    public String channelName;
    public RunningItem() {
    }

    public String getChannelName() {
        return channelName;
    }

    public long getChannelId() {
        return channelId;
    }
}
