/*
 * Page result that lists channels together with the device status returned with them; getData and
 * getDataSize both read the channel list, while getSize defers unchanged to the parent.
 */
package com.aliyun.alink.page.soundbox.home.modules;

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

    @Override
    public int getDataSize() {
        // A missing channel list counts as zero items instead of throwing.
        return channels == null ? 0 : channels.size();
    }
}
