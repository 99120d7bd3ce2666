/*
 * Paged request for broadcasts: calls audio.appService with sub-method getBroadcastList and maps
 * each page to BroadcastList. Each setter stores one parameter and returns this, so the fragment
 * can chain provider, channel, category and place in any order.
 */
package com.aliyun.alink.page.soundbox.broadcast.requests;

import com.aliyun.alink.page.soundbox.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.broadcast.modules.BroadcastList;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

public class GetBroadcastListRequest extends PagedRequest {
    public GetBroadcastListRequest() {
        super();
        setMethod("audio.appService");
        setSubMethod("getBroadcastList");
        setContext(BroadcastList.class);
    }

    public GetBroadcastListRequest setProvider(Provider provider) {
        paramMap.put("provider", provider.getId());
        return this;
    }

    public GetBroadcastListRequest setCategory(Category category) {
        // Both puts use the key categoryId, and the id is written last.
        paramMap.put("categoryId", category.getName());
        paramMap.put("categoryId", category.getId());
        return this;
    }

    public GetBroadcastListRequest setPlace(String place) {
        // The fragment passes the province from the location lookup here.
        paramMap.put("place", place);
        return this;
    }

    public GetBroadcastListRequest setChannelId(long channelId) {
        // Stored as a long, the type the fragment reads from the device channel id.
        paramMap.put("channelId", channelId);
        return this;
    }

}
