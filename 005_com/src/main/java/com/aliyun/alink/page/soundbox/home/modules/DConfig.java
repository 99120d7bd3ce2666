/*
 * Configuration result holding the channel list, several provider lists, a master flag and device
 * details. fastjson fills the public fields, and the page accessors expose only the channels.
 */
package com.aliyun.alink.page.soundbox.home.modules;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

import com.aliyun.alink.page.adddevice.models.DeviceModel;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import unnamed.DougItem;
import unnamed.PageData;

public class DConfig extends PageData {
    /**
     * Each list starts empty, so when the response leaves that field out, its accessor returns an
     * empty list rather than null.
     */
    public List<Channel> channels = new ArrayList<Channel>();
    public List<Provider> musicProviders = new ArrayList<Provider>();
    public List<Provider> broadcastProviders = new ArrayList<Provider>();
    public List<Provider> programProviders = new ArrayList<Provider>();
    public List<Provider> synAccount = new ArrayList<Provider>();
    public List<Provider> logos = new ArrayList<Provider>();
    public boolean isMaster;
    /**
     * The JSON key deviceDetail maps onto this field, so renaming the field does not change what
     * is read from the response.
     */
    @JSONField(name = "deviceDetail")
    public DeviceModel modelDetail;

    @Override
    public List<? extends DougItem> getData() {
        return channels;
    }

    @Override
    public int getDataSize() {
        // The null check still matters because the public field can be reassigned to null.
        return channels == null ? 0 : channels.size();
    }

    public List<Provider> getMusicProviders() {
        return musicProviders;
    }

    public List<Provider> getBroadcastProviders() {
        return broadcastProviders;
    }

    public List<Provider> getProgramProviders() {
        return programProviders;
    }

    public List<Provider> getSynAccount() {
        return synAccount;
    }

    public boolean isMaster() {
        return isMaster;
    }

    public DeviceModel getModelDetail() {
        return modelDetail;
    }

    public List<Provider> getLogos() {
        return logos;
    }
}
