/*
 * Builds one device set-status request that writes both SwitchChannel and SwitchAudio, so the
 * channel and the item within it change in a single call. The channel and item setters return this
 * for chaining. setUuid must also be called before buildParams, which serializes everything into
 * setSetParams.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.soundbox.core.MtopAlinkAppCoreDeviceSetStatusRequest;

/**
 * 通过mtop设置设备状态：
 */
public class SwitchChannelMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {

    private transient String uuid;
    private transient long channelId;
    private transient long itemId;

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
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uuid", uuid);

        Map<String, String> switchChannelMap = new HashMap<>(1);
        // Ids are sent as decimal text: channel 1001 and item 57 give "1001" and "57". An id that
        // was never set is sent as "0".
        switchChannelMap.put("value", "" + channelId);
        paramsMap.put("SwitchChannel", switchChannelMap);

        Map<String, String> switchAudioMap = new HashMap<>(1);
        switchAudioMap.put("value", "" + itemId);
        paramsMap.put("SwitchAudio", switchAudioMap);

        // attrSet names each attribute written above, so keep it in step when adding or removing
        // one.
        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("SwitchChannel");
        attrSet.add("SwitchAudio");
        paramsMap.put("attrSet", attrSet);
        String params = JSON.toJSONString(paramsMap);
        setSetParams(params);
    }

}
