/*
 * Configures a paged request for the getPlayList sub-method and sets PlayItem.class as its
 * context. The channel id goes into paramMap through a setter that returns this for chaining.
 */
package com.aliyun.alink.page.soundbox.thomas.play.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TPagedRequest;
import com.aliyun.alink.page.soundbox.thomas.play.modules.PlayItem;

public class GetPlayListRequest extends TPagedRequest {

    public GetPlayListRequest() {
        super();

        setSubMethod("getPlayList");
        setContext(PlayItem.class);
    }

    public GetPlayListRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);

        return this;
    }
}
