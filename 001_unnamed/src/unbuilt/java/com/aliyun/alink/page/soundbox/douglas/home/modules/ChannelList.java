/*
 * Wraps a list of channels together with a device status snapshot, and exposes the channels as the
 * list model's data.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import java.util.List;

import unnamed.BaseListModel;

public class ChannelList extends BaseListModel {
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

    /**
     * The total size is left to the base class; only the data size is derived here.
     */
    @Override
    public int getSize() {
        return super.getSize();
    }

    @Override
    public int getDataSize() {
        // Counts the channels directly, so a null list reports zero instead of throwing.
        return channels == null ? 0 : channels.size();
    }
}
