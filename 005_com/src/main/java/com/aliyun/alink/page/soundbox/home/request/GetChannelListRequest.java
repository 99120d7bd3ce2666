/*
 * Request for the audio.getChannel method, with its response typed as ChannelList. setUUID hands
 * setParams a new one-entry map holding the uuid and returns the request for chaining.
 */
package com.aliyun.alink.page.soundbox.home.request;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.soundbox.home.modules.ChannelList;

import java.util.HashMap;
import java.util.Map;

public class GetChannelListRequest extends ALinkRequest {
    public GetChannelListRequest() {
        super();
        setMethod("audio.getChannel");
        setContext(ChannelList.class);
    }

    public GetChannelListRequest setUUID(String uuid) {
        Map<String, Object> paramMap = new HashMap<>(1);
        paramMap.put("uuid", uuid);
        setParams(paramMap);
        return this;
    }
}
