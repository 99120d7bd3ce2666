/*
 * Builds an MTOP set-device-status request that sets SoundVolume from a volume string. After
 * setUuid and setVolume, buildParams serializes the map with fastjson into setSetParams.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class SetDeviceVolumeRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {
    private String uuid;

    private String volume;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * The volume string goes in exactly as given, whereas SetVolumeMtopRequest converts an int.
     * For example, "30" gives SoundVolume {value:"30"} with attrSet [SoundVolume].
     */
    public void buildParams() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uuid", uuid);
        Map<String, String> valueMap = new HashMap<>(1);
        valueMap.put("value", volume);
        paramMap.put("SoundVolume", valueMap);
        List<String> setList = new ArrayList<>(2);
        setList.add("SoundVolume");
        paramMap.put("attrSet", setList);
        setSetParams(JSON.toJSONString(paramMap));
    }
}
