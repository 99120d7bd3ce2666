/*
 * Unpaged request to getAlbumCategoryList on audio.appService, fixed to type music and with
 * Category set as its context class.
 */
package com.aliyun.alink.page.soundbox.favorite.requests;

import com.aliyun.alink.page.soundbox.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

// this is a DRequest, not PagedRequest
public class GetAlbumCategoryListRequest extends DRequest {

    public GetAlbumCategoryListRequest() {
        setMethod("audio.appService");
        setSubMethod("getAlbumCategoryList");
        paramMap.put("type", "music");
        setContext(Category.class);
    }

    /**
     * Calls provider.getId() at once, so a null provider throws here; calling again overwrites the
     * earlier provider value.
     */
    public GetAlbumCategoryListRequest setProvider(Provider provider) {
        paramMap.put("provider", provider.getId());
        return this;
    }
}
