/*
 * Holds a running channel's ids, name, play mode and liked flag as public fields on an Item, with
 * getters for the channel name and channelId.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.pnf.dex2jar2;

public class RunningItem extends Item {

    // 播放模式
    public static final int MODE_SEQUENCE = 1;
    public static final int MODE_LOOP = 4;

    public long channelId;
    /**
     * Kept apart from channelId; getChannelId returns channelId, never this field.
     */
    public long theChannelId;
    public String channelName;

    public int playMode;
    public boolean loved;


    public String getChannelName() {
        return channelName;
    }

    public long getChannelId() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return channelId;
    }

}
