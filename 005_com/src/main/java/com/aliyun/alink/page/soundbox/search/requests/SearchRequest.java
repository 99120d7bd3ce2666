/*
 * Builds the parameters of a paged "search" call. Each setter writes one entry into paramMap and
 * returns this, so calls can be chained in any order. The type constants choose the kind of
 * result; the fragments send 2 for albums and 5 for singles.
 */
package com.aliyun.alink.page.soundbox.search.requests;

import com.aliyun.alink.page.soundbox.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Channel;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

public class SearchRequest
        extends PagedRequest {
    public static final int TYPE_ID_ALBUM = 2;
    public static final int TYPE_ID_AUDIO = 3;
    public static final int TYPE_ID_BROADCAST = 6;
    public static final int TYPE_ID_SINGLES = 5;

    public SearchRequest() {
        setSubMethod("search");
    }

    public SearchRequest setProvider(Provider paramProvider) {
        // Only the provider's id is sent, boxed as a Long under "provider".
        this.paramMap.put("provider", Long.valueOf(paramProvider.getId()));
        return this;
    }

    public SearchRequest setChannel(Channel paramChannel) {
        // The channel likewise goes in as its Long id, under "channelId".
        this.paramMap.put("channelId", Long.valueOf(paramChannel.getId()));
        return this;
    }

    public SearchRequest setType(int paramInt) {
        this.paramMap.put("type", Integer.valueOf(paramInt));
        return this;
    }

    public SearchRequest setKeyWords(String paramString) {
        // Setting keywords again replaces the previous value, which lets one request be reused
        // across searches.
        this.paramMap.put("keyWords", paramString);
        return this;
    }
}
