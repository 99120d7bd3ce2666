/*
 * Holds a channel id, item id and uuid, and buildParams packs them as fastjson text into the
 * set-params of its device set-status base request, asking to switch both channel and audio at
 * once. The setters only store values; buildParams must run after them for those values to reach
 * the request.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.requests;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class SwitchChannelMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {

    /**
     * Marked transient, so Java serialization of this object skips these three fields.
     */
    private transient long channelId;//需要切换的channelID
    private transient long itemId;//需要切换的itemId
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

    public void buildParams(){
        // Produces e.g.
        // {"uuid":u,"SwitchChannel":{"value":"42"},"SwitchAudio":{"value":"7"},"attrSet":["SwitchChannel","SwitchAudio"]}
        // for channel 42 and item 7; ids become decimal strings, and attrSet names the attributes
        // to apply.
        Map<String, Object> value = new HashMap<>();

        value.put("uuid", uuid);

        Map<String, String> channel = new HashMap<>(1);
        channel.put("value", channelId + "");
        value.put("SwitchChannel", channel);

        Map<String, String> item = new HashMap<>(1);
        item.put("value", itemId + "");
        value.put("SwitchAudio", item);

        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("SwitchChannel");
        attrSet.add("SwitchAudio");
        value.put("attrSet", attrSet);

        this.setSetParams(JSON.toJSONString(value));
    }
}
