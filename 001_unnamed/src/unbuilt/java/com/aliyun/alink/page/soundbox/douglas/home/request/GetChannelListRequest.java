/*
 * Builds a request for the "audio.getChannel" method whose response is parsed as a ChannelList,
 * sent for one device.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.ChannelList;

import java.util.HashMap;
import java.util.Map;

public class GetChannelListRequest extends ALinkRequest{
    public GetChannelListRequest() {
        setMethod("audio.getChannel");
        setContext(ChannelList.class);
    }
    /**
     * Replaces the whole parameter map with a single "uuid" entry, so call this last if other
     * params are ever added.
     */
    public GetChannelListRequest setUUID(String uuid) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("uuid", uuid);
        setParams(params);
        return this;
    }
}
