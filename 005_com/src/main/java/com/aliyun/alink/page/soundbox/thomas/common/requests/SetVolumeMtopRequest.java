/*
 * Builds a device set-status request that writes SoundVolume from an int volume. setUuid and
 * setVolume must be called before buildParams, which stores the serialized parameters through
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
 * 调节设备音量
 */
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
        return uuid;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void buildParams() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uuid", uuid);

        Map<String, String> setting = new HashMap<>(1);
        // The int is turned into text, so a volume of 35 is sent as {"value":"35"}. A volume that
        // was never set is sent as "0".
        setting.put("value", String.valueOf(getVolume()));
        paramsMap.put("SoundVolume", setting);

        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("SoundVolume");
        paramsMap.put("attrSet", attrSet);
        String params = JSON.toJSONString(paramsMap);
        setSetParams(params);
    }
}
