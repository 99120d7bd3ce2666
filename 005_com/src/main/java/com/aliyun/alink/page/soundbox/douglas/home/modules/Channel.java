/*
 * Model of one channel: a type code, a sequence number, an auid value and the SubItem list shown
 * under it. HomeInfo turns the integer constants into strings and uses them as keys to find cached
 * items for the fixed channels.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import java.util.List;

import unnamed.DougItem;

public class Channel extends DougItem {
    /**
     * Channel codes, where 3 through 7 become the lookup keys "3" to "7" in HomeInfo.
     */
    public static final int CHANNEL_TEMP = 0;
    public static final int CHANNEL_FAVORITE = 3;
    public static final int CHANNEL_BROADCAST = 4;
    public static final int CHANNEL_MUSIC_BROADCAST = 5;
    public static final int CHANNEL_PROGRAM = 6;

    public static final int CHANNEL_CASUAL = 7;
    /**
     * 9 提醒
     */
    public static final int CHANNEL_ALARM = 9;

    /**
     * 10 自定义频道
     */
    public static final int CHANNEL_QT_CUSTOM = 10;

    private long auid;

    private int channelType;

    private int seqNum;

    private List<SubItem> items;

    public long getAuid() {
        return auid;
    }

    public void setAuid(long auid) {
        this.auid = auid;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    /**
     * Returns the list stored by setItems. It is null until a list is set, and HomeInfo also sets
     * null when its cache had no entry.
     */
    public List<SubItem> getSubItems() {
        return items;
    }

    public void setItems(List<SubItem> items) {
        this.items = items;
    }
}
