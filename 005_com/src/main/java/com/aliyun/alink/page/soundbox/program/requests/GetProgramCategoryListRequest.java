/*
 * Request for program categories under the getProgramCategory sub-method, with Category as its
 * context. setProvider adds the provider's id under the key provider and returns this for
 * chaining.
 */
package com.aliyun.alink.page.soundbox.program.requests;

import com.aliyun.alink.page.soundbox.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

public class GetProgramCategoryListRequest extends DRequest {
    public GetProgramCategoryListRequest() {
        setSubMethod("getProgramCategory");
        setContext(Category.class);
    }

    public GetProgramCategoryListRequest setProvider(Provider provider) {
        // A null provider throws NullPointerException before the key is added.
        this.paramMap.put("provider", provider.getId());
        return this;
    }
}
