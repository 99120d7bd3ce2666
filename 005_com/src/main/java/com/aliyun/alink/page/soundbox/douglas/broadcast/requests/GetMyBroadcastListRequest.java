/*
 * Paged request for getMyBroadcastList whose reply is read as MyBroadcastList. Unlike the
 * broadcast-list request, it sets only the sub-method and no method.
 */
package com.aliyun.alink.page.soundbox.douglas.broadcast.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.broadcast.modules.MyBroadcastList;

/**
 * My broadcast request.
 */

public class GetMyBroadcastListRequest extends PagedRequest {
    public GetMyBroadcastListRequest() {
        setSubMethod("getMyBroadcastList");
        setContext(MyBroadcastList.class);
    }

    /**
     * Returns void, unlike the other request's setters, so it cannot be chained.
     */
    public void setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
    }
}
