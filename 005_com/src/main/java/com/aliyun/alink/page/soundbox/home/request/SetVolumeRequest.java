/*
 * setDeviceStatus request that changes a device's volume. It is built the same way as
 * PlayControlRequest: volume and uuid stay in transient fields until buildParams turns them into
 * parameters, so both must be set before that call.
 */
package com.aliyun.alink.page.soundbox.home.request;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetVolumeRequest extends ALinkRequest {
    private transient int volume;
    private transient String uuid;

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
     * For volume 40 this yields uuid, SoundVolume {value: "40"} and attrSet ["SoundVolume"]; the
     * volume is sent as text and is not range-checked here.
     */
    public void buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        Map<String, String> attr = new HashMap<>(1);
        attr.put("value", String.valueOf(getVolume()));
        params.put("SoundVolume", attr);
        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("SoundVolume");
        params.put("attrSet", attrSet);
        setParams(params);
    }
}
