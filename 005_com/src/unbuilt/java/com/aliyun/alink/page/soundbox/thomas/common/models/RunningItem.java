/*
 * Extends Item with the channel context and play mode of the running item. An existing instance
 * can take over another instance's item details in place.
 */
package com.aliyun.alink.page.soundbox.thomas.common.models;

import com.pnf.dex2jar2;

public class RunningItem extends Item {
    public long channelId;
    public String channelName;
    public int channelType;
    public int playMode;

    public String getChannelName() {
        return channelName;
    }

    public long getChannelId() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return channelId;
    }

    /**
     * Copies each listed Item property, plus channelType, from the given item onto this one. It
     * leaves channelId, channelName and playMode unchanged. A null argument throws
     * NullPointerException at the first getter call.
     */
    public void updateItem(RunningItem runningItem) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        setArtist(runningItem.getArtist());
        setCollectionId(runningItem.getCollectionId());
        setCollectionName(runningItem.getCollectionName());
        setDetails(runningItem.getDetails());
        setDuration(runningItem.getDuration());
        setExpiresIn(runningItem.getExpiresIn());
        setGmtCreate(runningItem.getGmtCreate());
        setItemType(runningItem.getItemType());
        setLogo(runningItem.getLogo());
        setOutId(runningItem.getOutId());
        setPlayUrl(runningItem.getPlayUrl());
        setProvider(runningItem.getProvider());
        setProviderId(runningItem.getProviderId());
        setName(runningItem.getName());
        setLoved(runningItem.isLoved());
        channelType = runningItem.channelType;
    }
}
