/*
 * Builds a "setDeviceStatus" call that sets a device's sound volume; callers set the volume and
 * uuid, then call buildParams to turn them into the request parameters.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetVolumeRequest extends ALinkRequest {

    private transient int volume;

    private transient String uuid;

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

    public SetVolumeRequest() {
        super("setDeviceStatus");
    }

    /**
     * There is no range check: any int is sent as its decimal string, so volume 30 gives {uuid,
     * SoundVolume: {value: "30"}, attrSet: ["SoundVolume"]}.
     */
    public void buildParams() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Map map = new HashMap();
        map.put("uuid", uuid);

        Map valueChannel = new HashMap(1);
        valueChannel.put("value", String.valueOf(getVolume()));
        map.put("SoundVolume", valueChannel);

        List list = new ArrayList(2);
        list.add("SoundVolume");
        map.put("attrSet", list);

        setParams(map);
    }
}
