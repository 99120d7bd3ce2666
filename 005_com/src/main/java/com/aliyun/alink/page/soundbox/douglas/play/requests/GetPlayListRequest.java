/*
 * Paged request for the getPlayList sub-method: the constructor registers PlayItem.class as
 * context, and setChannelId adds the channel parameter and returns this for chaining.
 */
package com.aliyun.alink.page.soundbox.douglas.play.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.play.modules.PlayItem;

public class GetPlayListRequest extends PagedRequest {

    public GetPlayListRequest() {
        this.setSubMethod("getPlayList");
        setContext(PlayItem.class);
    }

    public GetPlayListRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }

}
