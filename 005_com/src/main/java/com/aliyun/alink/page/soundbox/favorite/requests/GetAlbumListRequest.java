/*
 * Paged request for getAlbumList on audio.appService, preset to type music with AlbumList as
 * context; its chained setters add provider and category filters to paramMap.
 */
package com.aliyun.alink.page.soundbox.favorite.requests;

import com.aliyun.alink.page.soundbox.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.favorite.modules.AlbumList;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

public class GetAlbumListRequest extends PagedRequest {

    public GetAlbumListRequest() {
        setMethod("audio.appService");
        setSubMethod("getAlbumList");
        setContext(AlbumList.class);
        paramMap.put("type", "music");
    }

    public GetAlbumListRequest setProvider(Provider provider) {
        paramMap.put("provider", provider.getId());
        return this;
    }

    /**
     * Sends both the category's id and its name under separate keys; a null category throws before
     * either key is written.
     */
    public GetAlbumListRequest setCategory(Category category) {
        paramMap.put("categoryId", category.getId());
        paramMap.put("category", category.getName());
        return this;
    }
}
