/*
 * Page of channels together with the device status that came with it. getData and getDataSize both
 * read the same channel list.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import java.util.List;

import unnamed.PageData;

public class ChannelList extends PageData {
    private List<Channel> channels;
    private DeviceStatus devData;

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    @Override
    public List<Channel> getData() {
        return getChannels();
    }

    public DeviceStatus getDevData() {
        return devData;
    }

    public void setDevData(DeviceStatus devData) {
        this.devData = devData;
    }

    @Override
    public int getSize() {
        return super.getSize();
    }

    /**
     * Counts the channels and gives 0 while the list is still null instead of throwing.
     */
    @Override
    public int getDataSize(){
        return channels == null ? 0 : channels.size();
    }
}
