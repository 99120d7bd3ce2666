/*
 * Builds a setDeviceStatus ALinkRequest that sets a device's SwitchChannel and SwitchAudio
 * attributes together. The setters only fill fields, so buildParams must run after them to
 * assemble the map and pass it to setParams.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchChannelRequest extends ALinkRequest {
    /**
     * Marked transient, so serialization that respects the modifier skips these fields; they reach
     * the request only through buildParams.
     */
    private transient long channelId;
    private transient long itemId;
    private transient String uuid;

    {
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

    public void buildParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uuid", uuid);

        Map<String, Object> chl = new HashMap<String, Object>(1);
        // Values are sent as strings, e.g. channel 7 becomes "7", and an id that was never set
        // goes out as "0".
        chl.put("value", "" + channelId);
        params.put("SwitchChannel", chl);

        Map<String, Object> item = new HashMap<String, Object>(1);
        item.put("value", "" + itemId);
        params.put("SwitchAudio", item);

        // attrSet lists the attribute keys being set, matching the two entries added above.
        List<String> set = new ArrayList<String>(2);
        set.add("SwitchChannel");
        set.add("SwitchAudio");
        params.put("attrSet", set);

        setParams(params);
    }
}
