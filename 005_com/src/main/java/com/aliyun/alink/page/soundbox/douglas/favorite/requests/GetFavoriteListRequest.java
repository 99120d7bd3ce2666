/*
 * Builds a paged getMyFavoriteList request with ItemList as its context class, optionally scoped
 * to a channel through the chainable setChannelId.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.requests;

import com.aliyun.alink.page.soundbox.douglas.base.models.ItemList;
import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;

public class GetFavoriteListRequest extends PagedRequest {
    {
        setSubMethod("getMyFavoriteList");
        setContext(ItemList.class);
    }

    public GetFavoriteListRequest setChannelId(long value) {
        paramMap.put("channelId", value);
        return this;
    }
}
