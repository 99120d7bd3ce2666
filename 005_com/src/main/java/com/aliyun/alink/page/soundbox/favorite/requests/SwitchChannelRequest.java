/*
 * Device-status request that switches a device to a given channel and audio. The setters only
 * store values in fields, and buildParams must run after them to copy those values into the params
 * handed to setParams.
 */
package com.aliyun.alink.page.soundbox.favorite.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchChannelRequest extends ALinkRequest {
    /**
     * transient keeps these fields out of Java serialization and out of serializers that honour
     * the modifier; buildParams is what carries them into the request.
     */
    private transient long channelId;
    private transient long itemId;
    private transient String uuid;

    public SwitchChannelRequest() {
        setMethod("setDeviceStatus");
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    /**
     * Produces for example {uuid, SwitchChannel: {value: 7}, SwitchAudio: {value: 9}, attrSet:
     * [SwitchChannel, SwitchAudio]}; fields not yet set go out as 0 or null, and each call
     * replaces the previous params.
     */
    public void buildParams() {
        Map params = new HashMap();
        params.put("uuid", uuid);

        Map channelParams = new HashMap(1);
        channelParams.put("value", channelId);
        params.put("SwitchChannel", channelParams);

        Map audioParams = new HashMap(1);
        audioParams.put("value", itemId);
        params.put("SwitchAudio", audioParams);

        List attSet = new ArrayList(2);
        attSet.add("SwitchChannel");
        attSet.add("SwitchAudio");
        params.put("attrSet", attSet);

        setParams(params);
    }
}
