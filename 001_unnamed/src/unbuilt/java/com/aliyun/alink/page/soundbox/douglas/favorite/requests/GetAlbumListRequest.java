/*
 * Builds the paged getAlbumList call on audio.appService, with AlbumList as its context and type
 * fixed to "music" at construction. The setters add provider and category filters and return the
 * request for chaining.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.modules.AlbumList;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

public class GetAlbumListRequest extends PagedRequest {


    public GetAlbumListRequest() {
        setMethod("audio.appService");
        setSubMethod("getAlbumList");
        setContext(AlbumList.class);
        paramMap.put("type", "music");
    }

    /**
     * 获取电台列表的provider，为 null 时取 all
     */
    public GetAlbumListRequest setProvider(Provider provider) {
        if(provider != null){
            paramMap.put("provider",provider.getId());
        }else{
            paramMap.put("provider","all");
        }
        return this;
    }

    /**
     * 获取电台列表的分类
     */
    public GetAlbumListRequest setCategory(Category category) {
        // category must be non-null, since its itemId field is read directly and null throws
        // NullPointerException.
        paramMap.put("categoryId",category.itemId);
        return this;
    }


}
