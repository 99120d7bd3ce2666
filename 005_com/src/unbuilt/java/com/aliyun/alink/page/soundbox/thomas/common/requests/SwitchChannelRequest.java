/*
 * Builds a setDeviceStatus request that switches a device to a channel and an audio item. Callers
 * chain setUuid, setChannelId and setItemId, then call buildParams, which packs these values into
 * a map and hands it to setParams.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchChannelRequest extends ALinkRequest{
    /**
     * Transient, so Java serialization skips these fields; only the map built by buildParams
     * carries the values.
     */
    private transient long channelId;
    private transient long itemId;

    public String getUuid() {
        return uuid;
    }

    public SwitchChannelRequest setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    private transient String uuid;

    public SwitchChannelRequest() {
        super();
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

    public void buildParams() {
        //动态计算请求参数
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uuid", uuid);

        Map<String, Object> channelMap = new HashMap<>(1);
        // Each attribute is wrapped as {"value": id as decimal string}, e.g. channelId 42 becomes
        // "42"; an id never set is sent as "0".
        channelMap.put("value", channelId + "");

        paramsMap.put("SwitchChannel", channelMap);

        Map<String, Object> itemMap = new HashMap<>(1);
        itemMap.put("value", itemId + "");
        paramsMap.put("SwitchAudio", itemMap);

        // attrSet names both attribute keys above, so both SwitchChannel and SwitchAudio are sent
        // together.
        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("SwitchChannel");
        attrSet.add("SwitchAudio");
        paramsMap.put("attrSet", attrSet);

        // Values are read when this runs, so setters called afterwards take effect only after
        // buildParams is called again.
        setParams(paramsMap);
    }
}
