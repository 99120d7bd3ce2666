/*
 * Configuration page holding channels, several groups of Provider entries, type entries,
 * categories and ringtone types, plus a ringtone support flag. Every collection starts empty
 * instead of null, so the getters return a usable list unless a public field is overwritten. As
 * PageData content, getData and getDataSize expose only the channel list.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DougItem;
import unnamed.PageData;

public class DConfig extends PageData {

    public List<Channel> channels = new ArrayList<Channel>();
    public List<Provider> musicProviders = new ArrayList<Provider>();
    public List<Provider> broadcastProviders = new ArrayList<Provider>();
    public List<Provider> programProviders = new ArrayList<Provider>();
    public List<Provider> synAccount = new ArrayList<Provider>();
    public List<Provider> logos = new ArrayList<Provider>();
    public List<Provider> shortcuts = new ArrayList<Provider>();
    public List<DEntry> typeEntries = new ArrayList<DEntry>();
    /**
     * Categories grouped under string keys; get on a key with no entry returns null.
     */
    public Map<String, List<Category>> categories = new HashMap<String, List<Category>>();
    public List<RingtoneType> ringtoneTypes = new ArrayList<RingtoneType>();
    public boolean supportRingtone = false;


    @Override
    public List<? extends DougItem> getData() {
        return channels;
    }

    /**
     * Guards against null because the public field can be replaced, for example with null. An
     * empty list gives 0.
     */
    @Override
    public int getDataSize() {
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
