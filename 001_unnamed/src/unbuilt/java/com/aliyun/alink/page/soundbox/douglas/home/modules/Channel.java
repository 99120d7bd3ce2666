/*
 * Describes one channel: its numeric type, taken from the CHANNEL_ constants, a sequence number,
 * an auid, and the sub-items listed under it. HomeInfo fills the sub-item list by matching the
 * channel type against its keys, or the channel id for custom channels.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import java.util.List;

import unnamed.BaseModel;

public class Channel extends BaseModel {

    public static final int CHANNEL_TEMP = 0;
    public static final int CHANNEL_FAVORITE = 3;
    public static final int CHANNEL_BROADCAST = 4;
    public static final int CHANNEL_MUSIC_BROADCAST = 5;
    public static final int CHANNEL_PROGRAM = 6;
    public static final int CHANNEL_CASUAL = 7;
    public static final int CHANNEL_ALARM = 9;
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
     * The getter and setter names differ, but this returns the same list that setItems replaces.
     */
    public List<SubItem> getSubItems() {
        return items;
    }

    public void setItems(List<SubItem> items) {
        this.items = items;
    }
}
