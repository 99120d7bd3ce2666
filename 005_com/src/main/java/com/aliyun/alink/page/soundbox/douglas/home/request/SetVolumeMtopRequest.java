/*
 * Sets a sound box's volume through a device set-status request. After setVolume and setUuid,
 * buildParams serializes the uuid, a SoundVolume map holding the volume as a string, and an
 * attrSet naming SoundVolume into the request's set params.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.soundbox.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class SetVolumeMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {

    private transient int volume;
    private transient String uuid;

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

    /**
     * Example: volume 30 gives "SoundVolume":{"value":"30"}; call this again after changing either
     * field.
     */
    public void buildParams() {
        Map params = new HashMap();
        params.put("uuid", uuid);
        Map control = new HashMap(1);
        control.put("value", String.valueOf(getVolume()));
        params.put("SoundVolume", control);
        List attrSet = new ArrayList(2);
        attrSet.add("SoundVolume");
        params.put("attrSet", attrSet);
        setSetParams(JSON.toJSONString(params));
    }

}
