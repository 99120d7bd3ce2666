/*
 * Paged request for getMyFavoriteList with ItemList as context; setChannelId adds the channel
 * filter but returns nothing, so it cannot be chained.
 */
package com.aliyun.alink.page.soundbox.favorite.requests;

import com.aliyun.alink.page.soundbox.base.models.ItemList;
import com.aliyun.alink.page.soundbox.base.requests.PagedRequest;

public class GetFavoriteListRequest extends PagedRequest {

    public GetFavoriteListRequest() {
        setSubMethod("getMyFavoriteList");
        setContext(ItemList.class);
    }

    public void setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
    }
}
