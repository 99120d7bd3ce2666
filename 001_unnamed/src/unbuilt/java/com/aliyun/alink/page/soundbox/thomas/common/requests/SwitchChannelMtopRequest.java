/*
 * Builds an MTOP set-device-status request that switches a device to a channel and an audio item
 * at once. The chaining setters store the two ids and setUuid stores the device. buildParams then
 * serializes the combined map to JSON for setSetParams.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

/**
 "attrSet":["SwitchChannel", "SwitchAudio"],
 "SwitchChannel": {"value": "60000"},
 "SwitchAudio": {"value": "21203921"}
 */
public class SwitchChannelMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {
    private transient long channelId;

    public long getChannelId() {
        return channelId;
    }

    public SwitchChannelMtopRequest setChannelId(long channelId) {
        this.channelId = channelId;
        return this;
    }

    private transient long itemId;

    public long getItemId() {
        return itemId;
    }

    public SwitchChannelMtopRequest setItemId(long itemId) {
        this.itemId = itemId;
        return this;
    }

    private transient String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Sets SwitchChannel and SwitchAudio together and names both in attrSet. The ids become
     * decimal strings, so channelId 60000 yields {value:"60000"} and an itemId never set yields
     * "0".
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
        setSetParams(JSON.toJSONString(paramMap));
    }

}
