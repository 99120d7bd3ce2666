/*
 * Builds the parameters of a paged "search" call. The constructor sets the sub-method, and each
 * chained setter puts one keyed entry into paramMap and returns this same request.
 */
package com.aliyun.alink.page.soundbox.douglas.search.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Channel;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

public class SearchRequest extends PagedRequest {
    /**
     * Values for setType; the set has gaps, so only these four numbers are named here.
     */
    public static final int TYPE_ID_ALBUM = 2;
    public static final int TYPE_ID_AUDIO = 3;
    public static final int TYPE_ID_SINGLES = 5;
    public static final int TYPE_ID_BROADCAST = 6;

    public SearchRequest() {
        setSubMethod("search");
    }

    /**
     * Only the id is stored; a null provider or channel throws NullPointerException on the getId
     * call.
     */
    public SearchRequest setProvider(Provider provider) {
        paramMap.put("provider",provider.getId());
        return this;
    }
    
    public SearchRequest setChannel(Channel channel) {
        paramMap.put("channelId",channel.getId());
        return this;
    }
    
    public SearchRequest setType(int type) {
        paramMap.put("type",type);
        return this;
    }
    
    public SearchRequest setKeyWords(String keyWords) {
        paramMap.put("keyWords",keyWords);
        return this;
    }
}
