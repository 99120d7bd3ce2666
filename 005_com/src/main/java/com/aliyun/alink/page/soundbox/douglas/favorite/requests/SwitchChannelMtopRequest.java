/*
 * Builds the parameter string of a device set-status call that switches the device to a channel
 * and an audio item. Callers set the channel id, item id and uuid, then call buildParams, which
 * turns them into JSON and stores it through setSetParams; the setters alone change nothing in
 * that string.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.requests;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.soundbox.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class SwitchChannelMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {
    /**
     * Transient fields; their values reach the request only through the JSON that buildParams
     * writes.
     */
    private transient long channelId;
    private transient long itemId;
    private transient String uuid;

    public long getChannelId() {
        return channelId;
    }

    public SwitchChannelMtopRequest setChannelId(long channelId) {
        this.channelId = channelId;
        return this;
    }

    public long getItemId() {
        return itemId;
    }

    public SwitchChannelMtopRequest setItemId(long itemId) {
        this.itemId = itemId;
        return this;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        Map<String, Object> switchChannel = new HashMap<>(1);
        // Ids go out as strings: channelId 12 and itemId 34 give {"value":"12"} and
        // {"value":"34"}, and an unset id gives "0".
        switchChannel.put("value", "" + channelId);
        params.put("SwitchChannel", switchChannel);
        Map<String, Object> switchAudio = new HashMap<>(1);
        switchAudio.put("value", "" + itemId);
        params.put("SwitchAudio", switchAudio);
        List<String> attrs = new ArrayList<>(2);
        attrs.add("SwitchChannel");
        attrs.add("SwitchAudio");
        params.put("attrSet", attrs);
        setSetParams(JSON.toJSONString(params));
    }
}
