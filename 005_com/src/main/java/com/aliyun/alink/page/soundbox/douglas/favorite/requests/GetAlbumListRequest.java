/*
 * Builds a paged audio.appService getAlbumList request with AlbumList as its context class. The
 * initializer fixes type to "music", and callers add provider and category filters.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.modules.AlbumList;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

public class GetAlbumListRequest extends PagedRequest {
    {
        setMethod("audio.appService");
        setSubMethod("getAlbumList");
        setContext(AlbumList.class);
        paramMap.put("type", "music");
    }

    public GetAlbumListRequest setProvider(Provider provider) {
        // A null provider is sent as the literal "all" rather than left out, so after this call
        // the provider key is always present.
        if (provider != null) {
            paramMap.put("provider", provider.getId());
        } else {
            paramMap.put("provider", "all");
        }
        return this;
    }

    public GetAlbumListRequest setCategory(Category category) {
        paramMap.put("categoryId", category.itemId);
        return this;
    }
}
