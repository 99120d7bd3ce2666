/*
 * Paged request for getAlbumDetail on audio.appService with AlbumDetailList as context. Each
 * setter writes one key into paramMap and returns this, so calls chain and a repeated call
 * overwrites its key.
 */
package com.aliyun.alink.page.soundbox.favorite.requests;

import com.aliyun.alink.page.soundbox.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.favorite.modules.AlbumDetailList;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

/**
 * 获取合集详情
 */
public class GetAlbumDetailRequest extends PagedRequest {

    /**
     * setType accepts any int and does not check it against these constants.
     */
    public static final int TYPE_NAVIGATE = 1;
    public static final int TYPE_SEARCH = 2;

    public GetAlbumDetailRequest() {
        super();
        setMethod("audio.appService");
        setContext(AlbumDetailList.class);
        setSubMethod("getAlbumDetail");
    }

    /**
     * Calls provider.getId() immediately, so a null provider throws before anything is stored.
     */
    public GetAlbumDetailRequest setProvider(Provider provider) {
        paramMap.put("provider", provider.getId());
        return this;
    }

    public GetAlbumDetailRequest setAlbumId(long albumId) {
        paramMap.put("albumId", albumId);
        return this;
    }

    public GetAlbumDetailRequest setId(long id) {
        paramMap.put("id", id);
        return this;
    }

    public GetAlbumDetailRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }

    public GetAlbumDetailRequest setType(int type) {
        paramMap.put("type", type);
        return this;
    }

}
