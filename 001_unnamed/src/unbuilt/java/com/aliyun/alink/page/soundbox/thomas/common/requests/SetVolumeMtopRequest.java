/*
 * Builds an MTOP set-device-status request that sets SoundVolume. setVolume and setUuid store the
 * inputs, and buildParams serializes them to JSON for setSetParams, so it must run after both
 * setters.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class SetVolumeMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {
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

    /**
     * The int volume becomes its decimal string, so 35 gives {"value":"35"}. A volume never set is
     * sent as "0".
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
        setSetParams(JSON.toJSONString(paramMap));
    }

}
