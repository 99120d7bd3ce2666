/*
 * Sends a volume change as a "setDeviceStatus" call carrying the uuid and a SoundVolume attribute
 * map.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetVolumeRequest extends ALinkRequest {

    private transient String uuid;
    private transient int volume;

    public SetVolumeRequest() {
        super("setDeviceStatus");
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Must follow setUuid and setVolume; an unset volume is sent as "0". The map goes to setParams
     * as objects rather than a JSON string.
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
        setParams(params);
    }
}
