/*
 * Holds a configuration snapshot. It contains channels, provider lists grouped by kind (music,
 * broadcast, program, sync accounts, logos, shortcuts), tag entries, categories keyed by string,
 * ringtone types and a flag for ringtone support. Every collection starts empty rather than null,
 * so callers can iterate without checks unless a field is reassigned. The channel list doubles as
 * the list model's data.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseListModel;
import unnamed.CasualItem;

public class DConfig extends BaseListModel {

    public List<Channel> channels = new ArrayList<>();

    public List<Provider> musicProviders = new ArrayList<>();
    public List<Provider> broadcastProviders = new ArrayList<>();
    public List<Provider> programProviders = new ArrayList<>();//节目

    // 同步账号
    public List<Provider> synAccount = new ArrayList<>();
    // logo
    public List<Provider> logos = new ArrayList<>();
    public List<Provider> shortcuts = new ArrayList<>(); // 快捷方式

    /**
     * 标签
     */
    public List<DEntry> typeEntries = new ArrayList<>(); //  标签
    /**
     * 分类
     */
    public Map<String, List<Category>> categories = new HashMap<>(); // 分类

    public List<RingtoneType> ringtoneTypes = new ArrayList<>();

    // 是否支持个性铃声
    public boolean supportRingtone = false;

    @Override
    public List<? extends CasualItem> getData() {
        return channels;
    }

    @Override
    public int getDataSize() {
        // The null check is still needed because the public field can be overwritten with null.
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

    public List<Provider> getLogos() {
        return logos;
    }

    public List<Provider> getShortcuts() {
        return shortcuts;
    }

    public List<DEntry> getTypeEntries() {
        return typeEntries;
    }

    public Map<String, List<Category>> getCategories() {
        return categories;
    }

    public List<RingtoneType> getRingtoneTypes() {
        return ringtoneTypes;
    }
}
