/*
 * Builds a paged audio.appService request with sub-method getAlbumDetail and AlbumDetailList as
 * its context class. Each setter stores one paramMap entry and returns this, so calls chain.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.modules.AlbumDetailList;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

public class GetAlbumDetailRequest extends PagedRequest {
    /**
     * Values meant for setType, which stores whatever int it gets without checking it against
     * them.
     */
    public static final int TYPE_NAVIGATE = 1;
    public static final int TYPE_SEARCH = 2;
    {
        setMethod("audio.appService");
        setContext(AlbumDetailList.class);
        setSubMethod("getAlbumDetail");
    }

    public GetAlbumDetailRequest setProvider(Provider provider) {
        // Stores only the provider's id, so a null provider throws NullPointerException here.
        paramMap.put("provider", provider.getId());
        return this;
    }

    public GetAlbumDetailRequest setAlbumId(long id) {
        paramMap.put("albumId", id);
        return this;
    }

    public GetAlbumDetailRequest setId(long id) {
        paramMap.put("id", id);
        return this;
    }

    public GetAlbumDetailRequest setChannelId(long id) {
        paramMap.put("channelId", id);
        return this;
    }

    public GetAlbumDetailRequest setType(int type) {
        paramMap.put("type", type);
        return this;
    }
}
