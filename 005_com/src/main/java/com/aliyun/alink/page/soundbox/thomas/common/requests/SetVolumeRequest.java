/*
 * Builds a setDeviceStatus request that sets the SoundVolume attribute of the device named by
 * uuid. The volume and uuid stay in transient fields until buildParams copies them into the params
 * map.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.pnf.dex2jar2;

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
     * With uuid "abc" and volume 30 this yields {uuid: "abc", SoundVolume: {value: "30"}, attrSet:
     * ["SoundVolume"]}. The volume is sent as a string and is not range-checked.
     */
    public void buildParams() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);

        Map<String, String> sub = new HashMap<>(1);
        sub.put("value", String.valueOf(getVolume()));
        params.put("SoundVolume", sub);

        List<String> list = new ArrayList<>(2);
        list.add("SoundVolume");

        params.put("attrSet", list);
        setParams(params);
    }
}
