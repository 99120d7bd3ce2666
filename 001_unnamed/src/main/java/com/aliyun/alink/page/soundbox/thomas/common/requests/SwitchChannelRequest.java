/*
 * Builds a setDeviceStatus ALink request that moves a device to another channel and audio item in
 * one call. Callers chain setUuid, setChannelId and setItemId, then call buildParams, which sets
 * both attributes together and lists them in attrSet.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 "attrSet":["SwitchChannel", "SwitchAudio"],
 "SwitchChannel": {"value": "60000"},
 "SwitchAudio": {"value": "21203921"}

 */
public class SwitchChannelRequest extends ALinkRequest{
    private transient long channelId;

    public long getChannelId() {
        return channelId;
    }

    public SwitchChannelRequest setChannelId(long channelId) {
        this.channelId = channelId;
        return this;
    }

    private transient long itemId;

    public long getItemId() {
        return itemId;
    }

    public SwitchChannelRequest setItemId(long itemId) {
        this.itemId = itemId;
        return this;
    }

    private transient String uuid;

    public String getUuid() {
        return uuid;
    }

    public SwitchChannelRequest setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public SwitchChannelRequest() {
        setMethod("setDeviceStatus");

    }

    /**
     * Both ids become decimal strings by concatenation. For example, channelId 60000 and itemId
     * 21203921 give {value:"60000"} and {value:"21203921"}. An id left unset is sent as "0", and
     * the parameters reflect setter calls only up to the moment this runs.
     */
    public void buildParams() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uuid", uuid);
        Map<String, String> valueMap = new HashMap<>(1);
        valueMap.put("value", channelId+"");
        paramMap.put("SwitchChannel", valueMap);
        Map<String, String> audioMap = new HashMap<>(1);
        audioMap.put("value", itemId + "");
        paramMap.put("SwitchAudio", audioMap);
        List<String> setList = new ArrayList<>(2);
        setList.add("SwitchChannel");
        setList.add("SwitchAudio");
        paramMap.put("attrSet", setList);
        setParams(paramMap);
    }

}
