/*
 * Holds one home-screen channel: an id, a type code that matches one of the constants below, a
 * sequence number and its list of sub-items, all set and read through plain accessors.
 */
package com.aliyun.alink.page.soundbox.home.modules;

import java.util.List;

import unnamed.DougItem;

public class Channel extends DougItem {
    /**
     * Type codes compared against channelType; the same numbers are used as JSON keys in HomeInfo.
     */
    public static final int CHANNEL_FAVORITE = 3;
    public static final int CHANNEL_BROADCAST = 4;
    public static final int CHANNEL_MUSIC_BROADCAST = 5;
    public static final int CHANNEL_PROGRAM = 6;
    public static final int CHANNEL_CASUAL = 7;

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

    public List<SubItem> getSubItems() {
        return items;
    }

    public void setItems(List<SubItem> items) {
        this.items = items;
    }
}
