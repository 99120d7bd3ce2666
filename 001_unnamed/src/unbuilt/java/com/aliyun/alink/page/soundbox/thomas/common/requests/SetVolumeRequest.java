/*
 * Builds a setDeviceStatus ALink request that sets SoundVolume. After setVolume and setUuid,
 * buildParams passes the parameter map to setParams.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetVolumeRequest extends ALinkRequest {
    private transient int volume;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    private transient String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public SetVolumeRequest() {
        super("setDeviceStatus");
    }

    /**
     * Builds the same map as SetVolumeMtopRequest but passes it as a Map instead of JSON text.
     * Volume 50 becomes SoundVolume {value:"50"} with attrSet [SoundVolume].
     */
    public void buildParams() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uuid", uuid);
        Map<String, String> valueMap = new HashMap<>(1);
        valueMap.put("value", String.valueOf(getVolume()));
        paramMap.put("SoundVolume", valueMap);
        List<String> setList = new ArrayList<>(2);
        setList.add("SoundVolume");
        paramMap.put("attrSet", setList);
        setParams(paramMap);
    }

}
