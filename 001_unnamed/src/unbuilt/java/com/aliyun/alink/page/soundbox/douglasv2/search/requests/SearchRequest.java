/*
 * Builds a paged request for the "search" sub-method. Each chainable setter writes one parameter
 * (provider id, channel, result type or keywords) into paramMap and returns the request, so the
 * calls can be chained before sending.
 */
package com.aliyun.alink.page.soundbox.douglasv2.search.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TPagedRequest;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;

public class SearchRequest extends TPagedRequest {
    /**
     * These are values for setType. Whichever one is chosen is passed through unchanged as the raw
     * "type" parameter.
     */
    public static final int TYPE_ID_ALBUM = 2;
    public static final int TYPE_ID_AUDIO = 3;
    public  static final int TYPE_ID_BROADCAST = 6;//电台
    public static final int TYPE_ID_SINGLES = 5;

    public SearchRequest() {
        setSubMethod("search");
    }

    public SearchRequest setProvider(Provider provider) {
        paramMap.put("provider", provider.getId());
        return this;
    }

    public SearchRequest setChannel (long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }

    public SearchRequest setType(int type) {
        paramMap.put("type", type);
        return this;
    }

    public SearchRequest setKeyWords (String keyWords) {
        paramMap.put("keyWords", keyWords);
        return this;
    }
}
