/*
 * RunningItem is the track now playing plus its channel fields. DeviceStatus gets one by
 * converting its running-audio map, and updateItem refreshes an existing instance in place from a
 * newer one.
 */
package com.aliyun.alink.page.soundbox.thomas.common.models;


public class RunningItem extends Item{
    public String getChannelName() {
        return channelName;
    }

    public long getChannelId() {
        return channelId;
    }

    public String channelName;
    public long channelId;
    public int channelType;
    public int playMode;


    /**
     * Copies the inherited track fields and channelType from newItem. channelName, channelId,
     * playMode and the id are not copied, so they keep this object's current values.
     */
    public void updateItem(RunningItem newItem) {
        setArtist(newItem.getArtist());
        setCollectionId(newItem.getCollectionId());
        setCollectionName(newItem.getCollectionName());
        setDetails(newItem.getDetails());
        setDuration(newItem.getDuration());
        setExpiresIn(newItem.getExpiresIn());
        setGmtCreate(newItem.getGmtCreate());
        setItemType(newItem.getItemType());
        setLogo(newItem.getLogo());
        setOutId(newItem.getOutId());
        setPlayUrl(newItem.getPlayUrl());
        setProvider(newItem.getProvider());
        setProviderId(newItem.getProviderId());
        setName(newItem.getName());
        setLoved(newItem.isLoved());
        channelType = newItem.channelType;
    }
}
