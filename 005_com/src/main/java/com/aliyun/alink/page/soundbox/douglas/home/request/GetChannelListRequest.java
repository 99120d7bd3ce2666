/*
 * Builds the "audio.getChannel" call that fetches a device's channel list, with ChannelList.class
 * set as its context; callers chain setUUID to attach the device id.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.ChannelList;
import com.pnf.dex2jar2;

import java.util.HashMap;
import java.util.Map;

public class GetChannelListRequest extends ALinkRequest {

    public GetChannelListRequest() {
        setMethod("audio.getChannel");
        setContext(ChannelList.class);
    }

    /**
     * Wraps the id in a new one-entry map under "uuid" and passes it to setParams, returning this.
     */
    public GetChannelListRequest setUUID(String uuid) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Map map = new HashMap(1);
        map.put("uuid", uuid);
        setParams(map);
        return this;
    }

}
