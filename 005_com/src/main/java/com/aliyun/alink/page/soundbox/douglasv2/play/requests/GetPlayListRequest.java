/*
 * Paged request for the getPlayList sub-method. The constructor also passes PlayItem.class as the
 * context, and setChannelId adds a chainable channelId parameter.
 */
package com.aliyun.alink.page.soundbox.douglasv2.play.requests;

import com.aliyun.alink.page.soundbox.douglasv2.play.modules.PlayItem;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TPagedRequest;

public class GetPlayListRequest extends TPagedRequest {
    public GetPlayListRequest() {
        setSubMethod("getPlayList");
        setContext(PlayItem.class);
    }

    public GetPlayListRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }

}
