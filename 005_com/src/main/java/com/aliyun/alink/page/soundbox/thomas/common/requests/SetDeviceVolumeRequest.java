/*
 * Builds a device set-status request that writes the SoundVolume attribute. setUuid and setVolume
 * must come before buildParams, which serializes both into setSetParams.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.soundbox.core.MtopAlinkAppCoreDeviceSetStatusRequest;

/**
 * 设置设备声音大小
 */
public class SetDeviceVolumeRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {

    private String uuid;
    private String volume;

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void buildParams() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uuid", uuid);
        Map<String, String> setting = new HashMap<>(1);
        // The volume string goes in unchanged, so the format the caller passes is exactly what is
        // sent. An unset volume leaves a null value.
        setting.put("value", volume);
        paramsMap.put("SoundVolume", setting);

        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("SoundVolume");
        paramsMap.put("attrSet", attrSet);
        String params = JSON.toJSONString(paramsMap);
        setSetParams(params);
    }
}
