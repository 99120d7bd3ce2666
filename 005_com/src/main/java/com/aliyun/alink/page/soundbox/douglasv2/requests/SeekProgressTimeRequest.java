/*
 * Builds a setDeviceStatus request that carries a new playback position for one device. Callers
 * set uuid and progress first, because build reads both fields once into the params.
 */
package com.aliyun.alink.page.soundbox.douglasv2.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置播放进度
 */
public class SeekProgressTimeRequest extends ALinkRequest {

    private String uuid;
    private int progress;

    public SeekProgressTimeRequest() {
        super("setDeviceStatus");
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void build() {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        Map item = new HashMap(1);
        // The progress is sent as a string, so 90 becomes "90".
        item.put("value", String.valueOf(progress));
        params.put("SeekProgressTime", item);
        List attrs = new ArrayList(2);
        // attrSet names the attribute in params that is being changed.
        attrs.add("SeekProgressTime");
        params.put("attrSet", attrs);
        setParams(params);
    }

}
