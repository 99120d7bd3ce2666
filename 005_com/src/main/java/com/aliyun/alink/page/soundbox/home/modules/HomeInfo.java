/*
 * Home page content keyed in JSON by channel type numbers, which match the Channel constants: 3
 * favorites, 4 broadcast, 5 music broadcast, 6 program, 7 casual. appendToConfig copies each list
 * onto the matching channel held by the DeviceHolder singleton.
 */
package com.aliyun.alink.page.soundbox.home.modules;

import com.aliyun.alink.page.soundbox.douglas.home.modules.SubItem;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import unnamed.DeviceHolder;

public class HomeInfo {
    @JSONField(name = "3")
    public List<SubItem> favoriteItems;

    @JSONField(name = "4")
    public List<SubItem> broadcastItems;

    @JSONField(name = "5")
    public List<SubItem> musicBroadcastItems;

    @JSONField(name = "6")
    public List<SubItem> programItems;
    @JSONField(name = "7")
    public List<SubItem> casualItems;

    public List<SubItem> getFavoriteItems() {
        return favoriteItems;
    }

    public List<SubItem> getBroadcastItems() {
        return broadcastItems;
    }

    public List<SubItem> getMusicBroadcastItems() {
        return musicBroadcastItems;
    }

    public List<SubItem> getProgramItems() {
        return programItems;
    }

    public List<SubItem> getCasualItems() {
        return casualItems;
    }

    /**
     * Each list is set as it is, so a key absent from the response sets that channel's items to
     * null. The holder's channels must exist before this call.
     */
    public void appendToConfig() {
        DeviceHolder.getInstance().getFavoriteChannel().setItems(favoriteItems);
        DeviceHolder.getInstance().getBroadcastChannel().setItems(broadcastItems);
        DeviceHolder.getInstance().getMusicBroadcastChannel().setItems(musicBroadcastItems);
        DeviceHolder.getInstance().getProgramChannel().setItems(programItems);
        DeviceHolder.getInstance().getCasualChannel().setItems(casualItems);
    }
}
