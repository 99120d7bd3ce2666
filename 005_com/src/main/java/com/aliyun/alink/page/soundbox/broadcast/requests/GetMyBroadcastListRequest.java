/*
 * Paged request for the user's own broadcast list: sets sub-method getMyBroadcastList and maps
 * replies to MyBroadcastList. No method is set here. setChannelId returns void, so it cannot be
 * chained.
 */
package com.aliyun.alink.page.soundbox.broadcast.requests;

import com.aliyun.alink.page.soundbox.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.broadcast.modules.MyBroadcastList;

public class GetMyBroadcastListRequest extends PagedRequest {
    public GetMyBroadcastListRequest() {
        super();
        setSubMethod("getMyBroadcastList");
        setContext(MyBroadcastList.class);
    }

    public void setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
    }
}
