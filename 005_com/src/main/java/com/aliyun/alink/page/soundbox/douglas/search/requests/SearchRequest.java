/*
 * Builds a paged search call: the constructor fixes the sub-method, and chained setters add
 * provider, channel, type and keyword entries to the inherited parameter map.
 */
package com.aliyun.alink.page.soundbox.douglas.search.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Channel;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

public class SearchRequest extends PagedRequest {

    /**
     * Codes passed to setType to pick which kind of result is searched.
     */
    public static final int TYPE_ID_ALBUM = 2; //专辑
    public static final int TYPE_ID_AUDIO = 3; //节目
    public static final int TYPE_ID_SINGLES = 5; //单曲
    public static final int TYPE_ID_BROADCAST = 6; //广播

    public SearchRequest() {
        setSubMethod("search");
    }

    public SearchRequest setProvider(Provider provider){
        // Only the provider's id is stored; returning this lets calls be chained.
        paramMap.put("provider", provider.getId());
        return this;
    }

    public SearchRequest setChannel(Channel channel){
        paramMap.put("channelId", channel.getId());
        return this;
    }

    /**
     * 搜索类型
     */
    public SearchRequest setType(int type){
        // Any int is accepted; nothing checks it against the TYPE_ID constants.
        paramMap.put("type", type);
        return this;
    }

    /**
     * 搜索关键字
     */
    public SearchRequest setKeyWords(String keyWords){
        paramMap.put("keyWords", keyWords);
        return this;
    }

}
