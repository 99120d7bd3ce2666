/*
 * Chained builder for the "search" sub-method: each setter writes one entry into the inherited
 * parameter map and returns the request, and the type constants choose what kind of result is
 * searched.
 */
package com.aliyun.alink.page.soundbox.douglasv2.search.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TPagedRequest;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;

public class SearchRequest extends TPagedRequest {
    public static final int TYPE_ID_ALBUM = 2;
    public static final int TYPE_ID_SINGLES = 5;
    public static final int TYPE_ID_BROADCAST = 6;
    public static final int TYPE_ID_AUDIO = 3;

    public SearchRequest() {
        setSubMethod("search");
    }

    public SearchRequest setProvider(Provider provider) {
        // A null provider still writes the key with a null value, which clears any provider set
        // earlier rather than keeping it.
        if (provider != null) {
            paramMap.put("provider", provider.getId());
        } else {
            paramMap.put("provider", null);
        }
        return this;
    }

    public SearchRequest setChannel(long channel) {
        paramMap.put("channelId", channel);
        return this;
    }

    public SearchRequest setType(int type) {
        paramMap.put("type", type);
        return this;
    }

    public SearchRequest setKeyWords(String keywords) {
        paramMap.put("keyWords", keywords);
        return this;
    }
}
