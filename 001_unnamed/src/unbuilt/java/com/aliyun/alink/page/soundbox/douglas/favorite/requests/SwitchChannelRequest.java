/*
 * Builds the same switch payload as SwitchChannelMtopRequest but sends it as an ALink
 * setDeviceStatus call: buildParams hands the map itself to setParams instead of JSON text.
 * Setters store values and return the request for chaining. buildParams must be called after them,
 * as FavoriteViewType does, because it copies the current values into a fresh map.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchChannelRequest extends ALinkRequest {

    private transient long channelId;//需要切换的channelID
    private transient long itemId;//需要切换的itemId
    private transient String uuid;

    public SwitchChannelRequest(){
        setMethod("setDeviceStatus");
    }

    public long getChannelId() {
        return channelId;
    }

    public SwitchChannelRequest setChannelId(long channelId) {
        this.channelId = channelId;
        return this;
    }

    public long getItemId() {
        return itemId;
    }

    public SwitchChannelRequest setItemId(long itemId) {
        this.itemId = itemId;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public SwitchChannelRequest setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public void buildParams(){
        Map<String, Object> value = new HashMap<>();

        value.put("uuid", uuid);

        Map<String, String> channel = new HashMap<>(1);
        // Ids are sent as decimal strings, e.g. channel 42 becomes "42"; values changed after
        // buildParams are not seen until it runs again.
        channel.put("value", channelId + "");
        value.put("SwitchChannel", channel);

        Map<String, String> item = new HashMap<>(1);
        item.put("value", itemId + "");
        value.put("SwitchAudio", item);

        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("SwitchChannel");
        attrSet.add("SwitchAudio");
        value.put("attrSet", attrSet);

        this.setParams(value);
    }
}
