/*
 * Category request: calls audio.appService with sub-method getBroadcastCategoryList and maps the
 * reply to Category. setProvider returns this for chaining.
 */
package com.aliyun.alink.page.soundbox.broadcast.requests;

import com.aliyun.alink.page.soundbox.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

public class GetBroadcastCategoryListRequest extends DRequest {
    public GetBroadcastCategoryListRequest() {
        super();
        setMethod("audio.appService");
        setSubMethod("getBroadcastCategoryList");
        setContext(Category.class);
    }

    public GetBroadcastCategoryListRequest setProvider(Provider provider) {
        // The provider must be non-null, since its id is read here.
        paramMap.put("provider", provider.getId());
        return this;
    }
}
