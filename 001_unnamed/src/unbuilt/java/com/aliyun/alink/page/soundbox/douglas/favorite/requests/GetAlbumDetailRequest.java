/*
 * Builds the paged getAlbumDetail call on audio.appService, with AlbumDetailList set as its
 * context. Each setter puts one parameter into paramMap and returns the request so calls chain,
 * and setting a key again overwrites it.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.modules.AlbumDetailList;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

public class GetAlbumDetailRequest extends PagedRequest {

//    1:导航，2:搜索
    public static final int TYPE_NAVIGATE = 1;
    public static final  int TYPE_SEARCH = 2;

    public GetAlbumDetailRequest() {
        setMethod("audio.appService");
        setContext(AlbumDetailList.class);
        setSubMethod("getAlbumDetail");
    }

    /**
     * provider must be non-null: its id is read directly, so null throws NullPointerException.
     */
    public GetAlbumDetailRequest setProvider(Provider provider){
        paramMap.put("provider",provider.getId());
        return this;
    }
    public GetAlbumDetailRequest setAlbumId(long albumId){
        paramMap.put("albumId",albumId);
        return this;
    }
    public GetAlbumDetailRequest setId(long id){
        paramMap.put("id",id);
        return this;
    }
    public GetAlbumDetailRequest setChannelId (long channelId){
        paramMap.put("channelId",channelId);
        return this;
    }

    /**
     *
     * @param type 1:导航，2:搜索
     */
    public GetAlbumDetailRequest setType(int type){
        paramMap.put("type",type);
        return this;
    }
}
