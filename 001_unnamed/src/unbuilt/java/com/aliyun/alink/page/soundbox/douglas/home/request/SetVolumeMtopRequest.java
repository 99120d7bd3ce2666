/*
 * Sets a device's sound volume through the set-status call by encoding the uuid and level as a
 * JSON string. Callers set uuid and volume, then call buildParams.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class SetVolumeMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {

    private transient String uuid;
    private transient int volume;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String getUuid() {
        return this.uuid;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Volume goes out as a string with no range check; 40 becomes SoundVolume {"value":"40"}
     * alongside uuid and attrSet ["SoundVolume"].
     */
    public void buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        Map<String, String> properties = new HashMap<>(1);
        properties.put("value", String.valueOf(getVolume()));
        params.put("SoundVolume", properties);
        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("SoundVolume");
        params.put("attrSet", attrSet);
        setSetParams(JSON.toJSONString(params));
    }
}
